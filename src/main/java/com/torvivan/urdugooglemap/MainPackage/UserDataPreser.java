/*
 * Parses a place-search JSON response into parallel lists in the background and shows them in a
 * ListView. The constructor stores the context, the raw JSON text, the target views and the user's
 * position. onPreExecute shows a progress dialog, doInBackground runs parse off the UI thread, and
 * onPostExecute dismisses the dialog and binds a CustomList adapter. Each parsed place adds one
 * entry to every list, so list positions stay aligned. A tapped row opens FavouritePlaceDetail
 * with that position's id, photo reference and distance.
 */
package com.torvivan.urdugooglemap.MainPackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvivan.urdugooglemap.list.CustomList;
import com.torvivan.urdugooglemap.favourite.FavouritePlaceDetail;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Integer result is a status code, and onPostExecute builds the list only when it is 0.
 */
public class UserDataPreser extends AsyncTask<Void,Integer,Integer> {
    Context c;
    String data;
    ProgressDialog pd;
    ListView listView;
    /**
     * These hold the coordinates of the result being parsed. They are overwritten on each loop
     * pass and used only for that pass's distance.
     */
    double end_latitude;
    double end_longitude;

    double latitude;
    double longitude;
    ArrayList<String> placeName = new ArrayList<>();
    ArrayList<String> place_id = new ArrayList<>();
    ArrayList<String> photo_ref = new ArrayList<>();
    ArrayList<String> for_add = new ArrayList<>();
    ArrayList<String> icon_image = new ArrayList<>();
    ArrayList<String> distance = new ArrayList<>();
    RelativeLayout relativeLayout;

    /**
     * Holds each place's open_now value as text, or a fixed placeholder when the result has no
     * opening hours.
     */
    ArrayList<String> open = new ArrayList<>();

    public UserDataPreser(Context c, RelativeLayout relativeLayout, String data, ListView listView,double latitude,double longitude){
        this.c=c;
        this.data=data;
        this.listView=listView;
        this.latitude=latitude;
        this.longitude=longitude;
        this.relativeLayout=relativeLayout;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context is cast to Activity here and in onPostExecute, so the task must be created
        // with an Activity. The dialog is shown only while that activity is not finishing.
        pd= new ProgressDialog(c);
        pd.setMessage("\u067e\u0631\u06a9\u0634\u0634\u0688\u06cc\u0679\u0627 ... \u0628\u0631\u0627\u0626\u06d2\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc\u0627\u0646\u062a\u0638\u0627\u0631\u06a9\u0631\u06cc\u06ba");

        if(!((Activity)c).isFinishing())
        {
            //show dialog
            pd.show();
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return this.parse();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
       // The dialog is dismissed before either branch, so it closes whether the list is built or
       // the Snackbar is shown.
       pd.dismiss();
        if(integer==0)
        {
            final CustomList adapter1 = new CustomList((Activity) c,placeName,photo_ref,for_add,icon_image,distance,open);
            listView.setAdapter(adapter1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
                {
                    // Row position i indexes the same place in place_id, photo_ref and distance.
                    // FavouritePlaceDetail reads these extras under the same keys to load details
                    // and to save the favourite.
                    Intent intent =new Intent(c, FavouritePlaceDetail.class);
                    intent.putExtra("position",i);
                    intent.putExtra("photo_reference",photo_ref.get(i));
                    intent.putExtra("place_id",place_id.get(i));
                    intent.putExtra("distance",distance.get(i));
                    c.startActivity(intent);
                }
            });
        }
        else
        {
            Snackbar snackbar = Snackbar.make(relativeLayout, "\u06a9\u0686\u06be\u063a\u0644\u0637\u06c1\u0648\u0627. \u0628\u0631\u0627\u06c1\u0645\u06c1\u0631\u0628\u0627\u0646\u06cc\u0627\u067e\u0646\u0627\u0627\u0646\u0679\u0631\u0646\u06cc\u0679\u06a9\u0646\u06a9\u0634\u0646\u0686\u06cc\u06a9\u06a9\u0631\u06cc\u06ba.", Snackbar.LENGTH_LONG);
            snackbar.show();
        }
    }

    /**
     * Reads results indices 0 through 20, so at most 21 places are read. Each optional field has
     * its own try/catch that appends a placeholder, keeping the lists aligned for every completed
     * place. A missing results array, index or name throws to the outer catch, which ends the loop
     * but keeps the places already gathered. For example, 5 results fill indices 0 to 4, and then
     * getJSONObject(5) throws.
     */
    private int parse()
    {
        JSONObject jo,rest = null;
        try {
            jo = new JSONObject(data);
            placeName.clear();

            for(int i=0; i <= 20; i++)
            {
                JSONArray jo0 = jo.getJSONArray("results");
                rest = jo0.getJSONObject(i);
                Log.e("mytable",""+rest);

                placeName.add( rest.getString("name"));

                // optString gives an empty string instead of throwing when place_id is absent, so
                // this field never ends the loop.
                place_id.add(rest.optString("place_id"));

                try {
                    JSONObject j1= rest.getJSONObject("opening_hours");
                    open.add(j1.getString("open_now"));

                } catch (JSONException e1) {
                    e1.printStackTrace();
                    open.add("not avaliable");
                }
                try {
                    for_add.add(rest.getString("vicinity"));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    for_add.add("abc");
                }

                try {
                    icon_image.add(rest.getString("icon"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    icon_image.add("abc");

                }

                try {
                    JSONArray jsonArray = rest.getJSONArray("photos") ;
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    photo_ref.add(jsonObject.getString("photo_reference"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    photo_ref.add("abc");
                }

                try {
                    JSONObject geometry = rest.getJSONObject("geometry");
                    JSONObject location = geometry.getJSONObject("location");

                    end_latitude =  location.getDouble("lat");
                    end_longitude = location.getDouble("lng");

                    // distanceBetween writes the distance in metres into res[0], and only that
                    // slot is read.
                    float[] res = new float[10];
                    Location.distanceBetween(latitude, longitude, end_latitude, end_longitude, res);
                    DecimalFormat df = new DecimalFormat("#.##");
                    // Converts metres to kilometres with at most two decimals and adds a fixed
                    // suffix; for example, 1534.7 m becomes 1.5347, which formats as 1.53.
                    distance.add(df.format(res[0]/1000)+"کی.می");

                    Log.e("distance",String.valueOf(res[0]));
                } catch (JSONException e) {
                    e.printStackTrace();
                    distance.add("abc");
                }
            }
            return 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // rest is still null when the JSON text itself failed to parse or the first result could
        // not be read.
        if(rest==null) {
            Snackbar.make(relativeLayout, "\u0645\u0639\u0627\u0641 \u06a9\u0631\u06cc\u06ba\u060c \u062c\u06af\u06c1 \u062f\u0633\u062a\u06cc\u0627\u0628 \u0646\u06c1\u06cc\u06ba \u06c1\u06d2. 10 \u06a9\u0644\u0648\u0645\u06cc\u0679\u0631\u0633\u06d2 \u0632\u0627\u0626\u062f\u0641\u0627\u0635\u0644\u06d2\u067e\u0631\u060c\u062a\u0644\u0627\u0634 \u06a9\u06d2\u0628\u0627\u06a9\u0633 \u0645\u06cc\u06ba \u062a\u0644\u0627\u0634 \u06a9\u0631\u06cc\u06ba.", Snackbar.LENGTH_LONG)
                    .show();
        }
        // After an outer failure, photo_ref gets one more placeholder, and the method still
        // returns 0.
        photo_ref.add("abc");
        return 0;
    }
}
