/*
 * Shows a screen of nearby places for a search that the calling screen passes in as intent extras.
 * onCreate loads a banner ad first, then reads the extras and sets the action bar title from the
 * name. If GPSTracker reports a location, it maps the saved language name to a code and, when a
 * network is active, starts DownloadUserData with the list view, the coordinates, the search
 * fields, the layout and that code. With no network it shows a short toast, and with no location
 * it shows an alert dialog. onDestroy releases the ad view before the activity ends.
 */
package com.torvivan.urdugooglemap.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.torvivan.urdugooglemap.MainPackage.AlertDialogManager;
import com.torvivan.urdugooglemap.MainPackage.DownloadUserData;
import com.torvivan.urdugooglemap.MainPackage.GPSTracker;
import com.torvivan.urdugooglemap.R;

public class PlaceList  extends AppCompatActivity {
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
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
          LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
        // getExtras returns null when the intent carries no extras; name must also be present,
        // because it is dereferenced two lines below.
        Bundle b1 = getIntent().getExtras();
        position1 =b1.getInt("position");
        type1 = b1.getString("keyword");
        type = b1.getString("type");
        status=b1.getInt("status");
        name = b1.getString("name");
        // For example, "gas_station" becomes "GAS STATION".
        getSupportActionBar().setTitle(name.toUpperCase().replaceAll("_"," "));
        listView = (ListView) findViewById(R.id.listview);


        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            Log.d("Your Location", "latitude:" + gps.getLatitude() + ", longitude: " + gps.getLongitude());
            itemselected = getSharedPreferences("LANGUAGE", MODE_PRIVATE);
            // This local name hides the field name within this block and holds the saved language,
            // or "" when none was saved.
            String name = itemselected.getString("lang", "");
            // "English" maps to "en" and "Hindi" maps to "hi"; any other saved value, including
            // the default "", leaves language null when it is passed on.
            for (int i = 0; i < lang.length; i++) {
                if (name.equals(lang[i])) {
                    language = lang1[i];
                }
            }
             // The download is started only when both a location and a network are available, so
             // in any other case the list stays empty.
             if (isNetworkConnected()) {
                 DownloadUserData d1 = new DownloadUserData(PlaceList.this, listView, gps.getLatitude(), gps.getLongitude(), status, type, type1,relativeLayout,language);
                d1.execute();
            } else {
                Toast.makeText(this, "کچھ غلط ہوا. براہ مہربانی اپناانٹرنیٹ کنکشن چیک کریں.", Toast.LENGTH_SHORT).show();

            }



        } else {
            // can't get location
            // GPS or Network is not enabled
            // Ask user to enable GPS
            alert.showAlertDialog(PlaceList.this, "GPS Status",
                    "Couldn't get location information. Please enable GPS",
                    false);
        }

    }
    /**
     * Returns true whenever any network is active; it does not check whether the internet can
     * actually be reached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
