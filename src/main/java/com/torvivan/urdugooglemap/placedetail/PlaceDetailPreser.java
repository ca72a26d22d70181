/*
 * Fetches nothing itself: it parses a place-details JSON string passed in, then fills the given
 * views with the place's name, address, phone, website, rating, photo, open state and distance.
 * onPreExecute shows a progress dialog, doInBackground runs parse on a worker thread, and
 * onPostExecute reads the fields parse wrote and updates the views on the UI thread. The String
 * fields are the shared state between those two threads, and each gets a fallback value when its
 * key is absent. parse returns 0 on success and 1 when the JSON or its required parts cannot be
 * read.
 */
package com.torvivan.urdugooglemap.placedetail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.torvivan.urdugooglemap.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceDetailPreser extends AsyncTask<Void, Integer, Integer> {


    TextView place_name;
    TextView place_distance;
    ImageView open;
    TextView place_address;
    TextView place_website;
    ImageView place_image;
    ImageView map;

    TextView number;

    String open1;
    String p_name;
    String p_img;
    String p_address;
    String distance;
    String p_number;
    String p_website;
    /**
     * Starts at "0" so the rating has a parseable number even when the response has no rating.
     */
    String p_rating = "0";
    RecyclerView lv;

    ProgressDialog pd;
    String data;
    /**
     * Cast to Activity in onPreExecute, so callers must pass an Activity and not just any Context.
     */
    Context c;
    RatingBar ratingBar;

    /**
     * The destination read from the response's geometry. latitude and longitude are the user's
     * start point, given to the constructor.
     */
    double end_latitude;
    double end_longitude;
    double latitude;
    double longitude;

    public PlaceDetailPreser(Context c, ImageView map, double latitude, double longitude, String data, TextView place_name, TextView place_distance, TextView place_address,
                             TextView place_website, ImageView place_image, TextView number, RatingBar ratingBar, ImageView open) {
        this.c = c;
        this.data = data;
        this.place_name = place_name;
        this.place_distance = place_distance;
        this.place_address = place_address;
        this.place_website = place_website;
        this.number = number;
        this.place_image = place_image;
        this.ratingBar = ratingBar;
        this.open = open;
        this.latitude = latitude;
        this.map = map;
        this.longitude = longitude;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(c);
        pd.setMessage("پرکشش ڈیٹا ... برائےمہربانی انتظار کریں");
        // The dialog is shown only while the activity is still live, so it is not attached to a
        // window that is closing.
        if (!((Activity) c).isFinishing()) {
            pd.show();
        }

    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Runs off the UI thread, so it touches no views and only fills the fields that
        // onPostExecute reads.
        return parse();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);

        // 0 means parse reached its end. 1 means the data was not JSON or had no "result" object
        // or "name".
        if (integer == 0) {
            place_name.setText(p_name);
            place_distance.setText(distance);
            place_address.setText(p_address);
            place_website.setText(p_website);
            number.setText(p_number);
            // Takes text such as "4.3", which becomes 4.3f, or the "0" fallback.
            ratingBar.setRating(Float.parseFloat(p_rating));

            // "abc" is the marker parse stores when no photo reference could be read, so a bundled
            // image is shown instead.
            if (p_img.equals("abc")) {
                place_image.setImageResource(R.drawable.sucesss);
            } else {
                // Picasso loads the photo asynchronously from the reference and scales it to 320
                // by 250 before setting it.
                Picasso.with(c).load("https://maps.googleapis.com/maps/api/place/photo?maxwidth=400&photoreference=" + p_img + "&language=mr&key=YOUR_API_KEY").
                        resize(320, 250).into(place_image);
            }


            // open_now is read with getString, so a JSON boolean arrives as "true" or "false", and
            // parse uses "false" when opening hours are missing.
            if (open1.equals("true")) {
                open.setImageResource(R.drawable.open);
            } else {
                open.setImageResource(R.drawable.close);
            }

            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // saddr and daddr make a directions link from the user's position to the
                    // place.
                    final String map1 = "http://maps.google.com/maps?saddr=" + latitude + "," + longitude + "&daddr=" + end_latitude + "," + end_longitude;

                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                Uri.parse(map1));
                        // Targets the Maps activity by class name, so startActivity throws
                        // ActivityNotFoundException when that app is absent. In that case a toast
                        // asks for a maps application.
                        intent.setClassName("com.google.android.apps.maps",
                                "com.google.android.maps.MapsActivity");
                        c.startActivity(intent);
                    } catch (ActivityNotFoundException e1) {
                        try {
                            Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                    Uri.parse(map1));
                            intent.setClassName("com.google.android.apps.maps",
                                    "com.google.android.maps.MapsActivity");
                            c.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no maps app available, tell the user

                            Toast.makeText(c, "Please install a maps application", Toast.LENGTH_LONG).show();

                        }
                    }
                }
            });
        } else {
            Toast.makeText(c, "کچھ غلط ہوا. براہ مہربانی اپناانٹرنیٹ کنکشن چیک کریں.", Toast.LENGTH_SHORT).show();
        }
        // Dismissed on both outcomes so the dialog never outlives the task.
        pd.dismiss();
    }

    private int parse() {
        try {
            JSONObject parentObj = new JSONObject(data);
            // A missing "result" or "name" throws to the outer catch and the method returns 1.
            // Every later key has its own try, so one missing field only swaps in a fallback.
            JSONObject resultObj = parentObj.getJSONObject("result");
            p_name = resultObj.getString("name");

            try {
                JSONObject open = resultObj.getJSONObject("opening_hours");
                open1 = open.getString("open_now");
            } catch (JSONException e) {
                e.printStackTrace();
                open1 = "false";
            }

            try {
                p_address = resultObj.getString("formatted_address");
            } catch (JSONException e) {
                e.printStackTrace();
                p_address = "उपलब्ध नाही";
            }

            try {
                p_rating = resultObj.getString("rating");
            } catch (JSONException e) {
                e.printStackTrace();
                p_rating = "0";
            }

            try {
                p_website = resultObj.getString("website");
            } catch (JSONException e) {
                e.printStackTrace();
                p_website = "دستیاب نہیں ہے";
            }


            try {
                p_number = resultObj.getString("formatted_phone_number");
            } catch (JSONException e) {
                e.printStackTrace();
                p_number = "دستیاب نہیں ہے";
            }

            try {
                JSONArray photoArray = resultObj.getJSONArray("photos");
                // Only the first photo is used. An empty array throws JSONException and leads to
                // the "abc" marker.
                JSONObject photoObj = photoArray.getJSONObject(0);
                p_img = photoObj.getString("photo_reference");
            } catch (JSONException e) {
                e.printStackTrace();
                p_img = "abc";
            }

            try {
                JSONObject geometry = resultObj.getJSONObject("geometry");

                JSONObject location = geometry.getJSONObject("location");

                end_latitude = location.getDouble("lat");

                end_longitude = location.getDouble("lng");


                // distanceBetween writes the distance in metres to res[0]. Later slots can hold
                // bearings.
                float[] res = new float[10];

                Location.distanceBetween(latitude, longitude, end_latitude, end_longitude, res);

                DecimalFormat df = new DecimalFormat("#.##");
                // For example, 12345.6 m divided by 1000 is 12.3456, which "#.##" formats as
                // "12.35", followed by the unit text.
                distance = df.format((res[0] / 1000)) + "کی.می  ";
                Log.e("distance", String.valueOf(res[0]));
            } catch (
                    JSONException e) {
                // If geometry is missing, distance keeps its initial null and the end coordinates
                // stay at 0.0. The method still returns 0.
                e.printStackTrace();
            }


        } catch (JSONException e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }
}
