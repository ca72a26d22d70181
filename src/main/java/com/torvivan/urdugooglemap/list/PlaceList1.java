/*
 * Loads a banner ad, reads the search parameters from the launching intent, and starts a place
 * search only when a location and a network are both available. The coordinates from GPSTracker,
 * the status, type and keyword extras, and a language code mapped from the saved "lang" preference
 * are handed to DownloadUserData, which receives the list view and the root layout. A missing
 * network is reported on the root layout, and a missing location is reported through
 * AlertDialogManager. onDestroy destroys the ad view before calling the superclass.
 */
package com.torvivan.urdugooglemap.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.torvivan.urdugooglemap.MainPackage.AlertDialogManager;
import com.torvivan.urdugooglemap.MainPackage.DownloadUserData;
import com.torvivan.urdugooglemap.MainPackage.GPSTracker;
import com.torvivan.urdugooglemap.R;

/**
 * Same flow as PlaceList, but it leaves the action bar title unchanged and reports no network with
 * a Snackbar.
 */
public class PlaceList1 extends AppCompatActivity {
    /**
     * Shows the GPS alert when no location is available.
     */
    AlertDialogManager alert = new AlertDialogManager();
    GPSTracker gps;
    ListView listView;
    String type;
    String type1;
    String name;
    int status;
    String[] types = {"atm", "restaurant", "college", "hospital", "store", "gas_station"};
    int position1;
    TextView search;
    SharedPreferences itemselected;
    final String[] lang = { "English", "Hindi"};
    final String[] lang1 = { "en", "hi"};
    String language;
    RelativeLayout relativeLayout;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_place_list);
       relativeLayout=(RelativeLayout)findViewById(R.id.c1);
        // The ad view is created and loaded before the extras are read, so a missing extra still
        // leaves the banner requested.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
          LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Reads the extras the caller must supply: position, keyword, type, name and status.
        // getExtras returns null when there are none, and the next line would then throw.
        Bundle b1 = getIntent().getExtras();
        position1 =b1.getInt("position");
        type1 = b1.getString("keyword");
        type = b1.getString("type");
        // The name is stored here but, unlike in PlaceList, it is not used for the title.
        name = b1.getString("name");
        status=b1.getInt("status");
        listView = (ListView) findViewById(R.id.listview);


        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            Log.d("Your Location", "latitude:" + gps.getLatitude() + ", longitude: " + gps.getLongitude());
            itemselected = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
            // Shadows the field name; it holds the saved language name and defaults to "".
            String name = itemselected.getString("lang", "");
            // Copies the code at the matching index of lang1, for example "Hindi" to "hi"; an
            // unmatched name leaves language null.
            for (int i = 0; i < lang.length; i++) {
                if (name.equals(lang[i])) {
                    language = lang1[i];
                }
            }
             if (isNetworkConnected()) {
                 // DownloadUserData receives this activity, the list view and the root layout, so
                 // results are delivered into this screen's views.
                 DownloadUserData d1 = new DownloadUserData(PlaceList1.this, listView, gps.getLatitude(), gps.getLongitude(), status, type, type1,relativeLayout,language);
                d1.execute();
            } else {
                 // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or
                 // replaced, and no action is attached to close it.
                 Snackbar snackbar = Snackbar
                         .make(relativeLayout, "کچھغلطہوا. براہمہربانیاپناانٹرنیٹکنکشنچیککریں", Snackbar.LENGTH_INDEFINITE);
                 snackbar.show();

            }



        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS
            alert.showAlertDialog(PlaceList1.this, "GPS Status",
                    "Couldn't get location information. Please enable GPS",
                    false);
        }

    }
    /**
     * Checks only that some network is active, not that the internet can be reached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where onCreate did not get as far as creating the ad
        // view.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
