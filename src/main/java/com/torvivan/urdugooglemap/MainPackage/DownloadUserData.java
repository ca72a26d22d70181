/*
 * Fetches nearby places from the Places web service on a background thread while a progress dialog
 * is shown. Back on the UI thread, it passes the raw response text to UserDataPreser with the
 * list, layout and coordinates, or shows a Snackbar when nothing came back. The status value picks
 * the request form: 0 asks nearbysearch by types, and any other value asks search by type and
 * keyword. The context must be an Activity, and pd is created in onPreExecute before onPostExecute
 * dismisses it.
 */
package com.torvivan.urdugooglemap.MainPackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.http.json.JsonHttpParser;
import com.google.api.client.json.jackson.JacksonFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

public class DownloadUserData extends AsyncTask<Void, Integer, String> {

    String name,address,pass,type,type1;
    Context c;
    ListView listView;
    double latitude, longitude;
    RelativeLayout relativeLayout;
    int h=0;
    ProgressDialog pd;
    int status;
    String language;
    /**
     * Only stores the query inputs; the address itself is built later in downloadData on the
     * background thread.
     */
    public DownloadUserData(Context c, ListView listView,double latitude,
    double longitude,int status,String type,String type1, RelativeLayout relativeLayout, String language) {
        this.c = c;
        this.latitude = latitude;
        this.listView = listView;
        this.longitude = longitude;
        this.type=type;
        this.type1=type1;
        this.status=status;
        this.relativeLayout=relativeLayout;
        this.language = language;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(c);
        pd.setMessage("\u067e\u0631\u06a9\u0634\u0634 \u0688\u06cc\u0679\u0627 ... \u0628\u0631\u0627\u0626\u06d2\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u0646\u062a\u0638\u0627\u0631 \u06a9\u0631\u06cc\u06ba");

        // The context is cast to Activity, so any other Context throws here; the dialog is shown
        // only while the activity is not finishing, since showing one on a closing window can
        // fail.
        if (!((Activity) c).isFinishing()) {
            pd.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Runs off the UI thread; the result is the response body, or null after any caught error.
        return downloadData();
    }


    @Override
    protected void onPostExecute(String rawData) {
        super.onPostExecute(rawData);

        // The dialog is closed on both outcomes, before the result is handled.
        pd.dismiss();
        if (rawData != null) {
            UserDataPreser p = new UserDataPreser(c, relativeLayout,rawData, listView, latitude, longitude);
            p.execute();
        } else {
            // Shown on the given RelativeLayout for a long duration when the download gave null.
            Snackbar snackbar = Snackbar
                    .make(relativeLayout, "\u0645\u0639\u0627\u0641 \u06a9\u0631\u06cc\u06ba\u060c \u062c\u06af\u06c1 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2. 10 \u06a9\u0644\u0648\u0645\u06cc\u0679\u0631\u0633\u06d2 \u0632\u0627\u0626\u062f\u0641\u0627\u0635\u0644\u06d2\u067e\u0631\u060c\u062a\u0644\u0627\u0634 \u06a9\u06d2\u0628\u0627\u06a9\u0633 \u0645\u06cc\u06ba \u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba.", Snackbar.LENGTH_LONG);
            snackbar.show();

        }

    }
    private String downloadData() {
        InputStream iStream = null;
        try {

            // Example: status 0, type "Hospital", latitude 24.86 and longitude 67.01 give
            // nearbysearch/json?rankby=distance&location=24.86,67.01&types=hospital&language=
            // followed by the language and key; the doubles are written with Double.toString.
            if(status==0) {
                address = placesUrl() + "nearbysearch/json?rankby=distance&location=" +
                        latitude + "," + longitude + "&types=" +type.toLowerCase() + "&language=" + language +
                        "&key=" + API_KEY;

            }
            else
            {
                // Here type is sent unchanged, both as the type and as the keyword.
                address = placesUrl() + "search/json?rankby=distance&location=" +
                        latitude + "," + longitude + "&type=" + type +"&keyword="+type+"&language="+language +
                        "&key=" + API_KEY;

            }
            final HttpRequestFactory httpRequestFactory =
                    createRequestFactory(HTTP_TRANSPORT);
            final HttpRequest request =
                    httpRequestFactory.buildGetRequest(new GenericUrl(address));
            // The whole body is read into one String, and a copy goes to the error log under the
            // tag Status.
            String response=request.execute().parseAsString();
            Log.e("Status",response);
              return response;
        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();

        } finally {
            try {
                if (h != 0) {
                    iStream.close();
                }

            } catch (IOException e) {

                e.printStackTrace();
            }

        }
    return null;
    }
    /**
     * Both are assigned once in the static block; APP_NAME becomes the application name header on
     * each request.
     */
    public static final String API_KEY, APP_NAME;

    static {
        API_KEY ="YOUR_API_KEY";
        APP_NAME ="\u06a9\u0686\u06be \u063a\u0644\u0637 \u06c1\u0648\u0627. \u0628\u0631\u0627\u06c1 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc \u0627\u067e\u0646\u0627\u0627\u0646\u0679\u0631\u0646\u06cc\u0679 \u06a9\u0646\u06a9\u0634\u0646 \u0686\u06cc\u06a9 \u06a9\u0631\u06cc\u06ba";
    }

    /**
     * The base address of the Places web service: the system property places.url, else the real
     * service's address.
     */
    public static String placesUrl() {
        return System.getProperty("places.url", "https://maps.googleapis.com/maps/api/place/");
    }

    /**
     * One transport is shared by every task instance, the details download's too.
     */
    public static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();

    /**
     * The initializer runs for every request the factory builds, giving each one fresh
     * GoogleHeaders carrying APP_NAME and a Jackson-backed JSON parser.
     */
    public static HttpRequestFactory
    createRequestFactory(final HttpTransport transport) {
        return transport.createRequestFactory(new HttpRequestInitializer() {
            public void initialize(HttpRequest request) {
                GoogleHeaders headers = new GoogleHeaders();
                headers.setApplicationName(APP_NAME);
                request.setHeaders(headers);
                JsonHttpParser parser = new JsonHttpParser(new JacksonFactory());
                request.addParser(parser);
            }
        });
    }

}
