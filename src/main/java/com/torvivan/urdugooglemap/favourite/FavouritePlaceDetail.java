/*
 * Shows one place's details, opened with a place_id extra, and offers favourite, dial, map and
 * share actions. onCreate binds the views and turns the saved language name into an API language
 * code. It then downloads the details JSON in a background task, whose onPostExecute passes the
 * JSON and the device position to PlaceDetailPreser to fill the views. The button handlers read
 * the view text at tap time, so they act on whatever has been written there by then.
 */
package com.torvivan.urdugooglemap.favourite;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.http.GenericUrl;
import com.torvivan.urdugooglemap.MainPackage.AlertDialogManager;
import com.torvivan.urdugooglemap.MainPackage.DownloadUserData;
import com.torvivan.urdugooglemap.MainPackage.GPSTracker;
import com.torvivan.urdugooglemap.R;
import com.torvivan.urdugooglemap.placedetail.Database;
import com.torvivan.urdugooglemap.placedetail.PlaceDetailPreser;

import java.io.IOException;
import java.util.ArrayList;

public class FavouritePlaceDetail extends AppCompatActivity {
    ImageView call,map,open,place_image,fav,share;

    CollapsingToolbarLayout collapsingToolbarLayout;

    ArrayList<Integer> ids = new ArrayList<Integer>();

    AlertDialogManager alert = new AlertDialogManager();
    String food_id;
    String place_id;
    TextView place_name,place_address,phone_number,place_distance,website;
    RatingBar ratingBar;
    Database database;

    SharedPreferences itemselected;
    String language;

    String[] types = {"atm","restaurant","college","hospital","store","gas_station"};

    /**
     * lang and lang1 are parallel by index; for example, a saved name of Hindi at index 2 selects
     * the code hi.
     */
    final String[] lang = {"English","English (Australian)","Hindi","Arabi","Bengali","hinese (Traditional)","Spanish","Korean","French","Italian","German","Portuguese (Brazil)","Russian","Japanese","Gujarati","Kannada","Malayalam","Marathi","Tamil","Telugu"};
    final String[] lang1 = {"en","en-AU","hi","ar","bn","zh-TW", "es","ko","fr","it","de","pt-BR","ru","ja","gu","kn","ml","mr","ta","te"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_detail);
        place_name = (TextView) findViewById(R.id.place_name);
        place_address = (TextView) findViewById(R.id.place_address);
        place_distance = (TextView) findViewById(R.id.place_distance);
        phone_number = (TextView) findViewById(R.id.number);
        website = (TextView) findViewById(R.id.website);
        place_image = (ImageView) findViewById(R.id.img_food);
        ratingBar=(RatingBar) findViewById(R.id.rating);
        open=(ImageView)findViewById(R.id.open);
        map=(ImageView)findViewById(R.id.map);
        call=(ImageView)findViewById(R.id.call);
        fav=(ImageView)findViewById(R.id.fav);
        share=(ImageView)findViewById(R.id.share);
        database = new Database(this);

        collapsingToolbarLayout=(CollapsingToolbarLayout)findViewById(R.id.collapsing) ;
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.CollapsAppbar);

        // The starting intent must carry extras, because getExtras is used directly. place_id
        // serves both as the details request id and as the favourites key.
        place_id = getIntent().getExtras().getString("place_id");

        itemselected =getSharedPreferences("LANGUAGE", MODE_PRIVATE);
        // An unset preference gives an empty name, which matches no entry and leaves language
        // null.
        String name = itemselected.getString("lang", "");
        for(int i=0;i<lang.length;i++)
        {
            if(name.equals(lang[i]))
            {
                language = lang1[i];
            }
        }

        // The check only shows a warning; the download below starts either way.
        if (!isNetworkConnected()) {
            Toast.makeText(this, "Please cheak your internet connection.", Toast.LENGTH_SHORT).show();
        }

        // The place's details are downloaded off the main thread, then PlaceDetailPreser fills the
        // views and the map button.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                try {
                    return DownloadUserData.createRequestFactory(DownloadUserData.HTTP_TRANSPORT).buildGetRequest(new GenericUrl(
                            DownloadUserData.placesUrl() + "details/json?placeid=" + place_id + "&language=" + language + "&key=" + DownloadUserData.API_KEY))
                            .execute().parseAsString();
                } catch (IOException e) {
                    e.printStackTrace();
                    // An empty response fails PlaceDetailPreser's parse, which shows its error toast.
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String data) {
                // The origin for PlaceDetailPreser's distance comes from a GPSTracker made here on
                // the UI thread, after the response has arrived.
                GPSTracker gps = new GPSTracker(FavouritePlaceDetail.this);
                new PlaceDetailPreser(FavouritePlaceDetail.this, map, gps.getLatitude(), gps.getLongitude(), data, place_name,
                        place_distance, place_address, website, place_image, phone_number, ratingBar, open).execute();
            }
        }.execute();

        fav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // cheak gives 1 while the place is not saved: the tap saves it, else removes it.
                if (database.cheak(place_id) == 1) {
                    // The saved name and address come from the views as they read at tap time. The
                    // photo reference and distance come from the starting intent's extras, as
                    // UserDataPreser's row click sets them.
                    database.addToCart(place_id, place_name.getText().toString(), place_address.getText().toString(),
                            getIntent().getStringExtra("photo_reference"), getIntent().getStringExtra("distance"));
                    Toast.makeText(FavouritePlaceDetail.this, "Added to favourites", Toast.LENGTH_SHORT).show();
                } else {
                    database.remove(place_id);
                    Toast.makeText(FavouritePlaceDetail.this, "Removed from favourites", Toast.LENGTH_SHORT).show();
                }
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                String number = phone_number.getText().toString();
                // If the number text reads NA, a toast is shown instead of opening the dialer.
                if(number.equals("NA")){
                    Toast.makeText(FavouritePlaceDetail.this, "not call", Toast.LENGTH_SHORT).show();
                }
                else {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed and
                    // the user places the call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + number));
                    startActivity(callIntent);  //opens the dialer with the number
                }
            }
        });


        map.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Search the maps app for this place's name
                String map = "geo:0,0?q="+Uri.encode(place_name.getText().toString());

                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the geo URI, which leads to the catch below.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(map)));
                } catch (ActivityNotFoundException innerEx) {
                    try
                    {
                        // retry with the same geo URI
                        Uri webpage = Uri.parse(map);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW , webpage);
                        startActivity(launchBrowser);
                    }
                    catch (ActivityNotFoundException ex) {
                        // no app can handle it
                        Toast.makeText(FavouritePlaceDetail.this, "Please install a maps application", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is the place name, the address, a fixed store link and the name
                // again, each read from the views at tap time.
                sendIntent.putExtra(Intent.EXTRA_TEXT, place_name.getText().toString()+"\n \n"+place_address.getText().toString()+"\n \n Find Near Me: https://play.google.com/store/apps/details?id=com.torvivan.finalgooglemap \n"+place_name.getText().toString() );
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
    }

    /**
     * Returns true whenever the system reports an active default network, whatever that network's
     * state.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }
}
