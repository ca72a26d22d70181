/*
 * Runs both place-list paths, by category and by typed keyword, against the places server from
 * Screens, and reads what the lists and messages show. placeList walks the same screens a user
 * would, and rows and snackbar wait for the background load to show its result. errorsAreShown
 * then breaks one thing after another: an empty category, an unknown place, the server, the
 * network and GPS. Each failure stays in place for the steps after it, so their order matters.
 */
package com.torvivan.urdugooglemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivan.urdugooglemap.MainPackage.MainActivity;
import com.torvivan.urdugooglemap.atoz.Categories;
import com.torvivan.urdugooglemap.favourite.FavouritePlaceDetail;
import com.torvivan.urdugooglemap.list.PlaceList;
import com.torvivan.urdugooglemap.list.PlaceList1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest extends Screens {

    /** Opens a place list as the category screen (status 0) or the launcher's search (status 1) does. */
    static Activity placeList(int status, String text) {
        Activity from = Robolectric.setupActivity(MainActivity.class);
        // Row 1 of the launcher list is restaurant, so only its categories can be reached this
        // way, and text must be one of them.
        if (status == 0) {
            ((ListView) from.findViewById(R.id.listview)).performItemClick(null, 1, 1);
            // The category's row is looked up in the same data Categories shows, e.g. cafe at 1.
            from = open(from, Categories.class);
            ((ListView) from.findViewById(R.id.listview)).performItemClick(null, new DatabaseHelper1(from).getlist1(1).indexOf(text), 0);
            return open(from, PlaceList.class);
        }
        EditText search = (EditText) from.findViewById(R.id.search);
        search.setText(text);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search path skips Categories and opens PlaceList1 directly.
        return open(from, PlaceList1.class);
    }

    /** The rows of a place list once loaded: name | address | km | open label. */
    static List<String> rows(Activity activity) throws InterruptedException {
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // The adapter is set only once results are in, so its presence marks the end of loading.
        await(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            for (int id : new int[]{R.id.txt_view1, R.id.address, R.id.distance, R.id.open11}) {
                // Each row's four TextViews are joined with a bar between them and none before the
                // first.
                shown.append(shown.length() == 0 ? "" : " | ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(shown.toString());
        }
        return rows;
    }

    static String snackbar(final Activity activity) throws InterruptedException {
        // The snackbar's text view exists only once the snackbar is shown, so this waits for it to
        // appear.
        await(() -> activity.findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** A category lists its places nearby, nearest first, with address, km and open or closed. */
    @Test
    public void categoryListsPlacesNearestFirst() throws Exception {
        List<String> rows = rows(placeList(0, "restaurant"));
        assertEquals(3, rows.size());
        // Nearest first: 0.23 km, then 2.3 km, then about 5 km. The last field differs between
        // open and closed places.
        assertEquals("Saddar Grill | Saddar, Karachi | 0.23کی.می | کھولیں", rows.get(0));
        assertEquals("Harbour Cafe | Keamari, Karachi | 2.3کی.می | بند", rows.get(1));
        // Only the leading digit of the third distance is fixed.
        assertTrue(rows.get(2), rows.get(2).startsWith("Clifton Sea Food | Clifton, Karachi | 5."));
    }

    /** A typed keyword lists the places whose name or types hold it. */
    @Test
    public void keywordListsMatchingPlaces() throws Exception {
        List<String> rows = rows(placeList(1, "bakery"));
        // Only one place in the data matches bakery.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Old Town Bakery | Lea Market, Karachi | "));
    }

    /** No results, details that fail, the service down, no network and no location each tell the user. */
    @Test
    public void errorsAreShown() throws Exception {
        // Kept as escapes. The same prefix is expected from an empty category and from a stopped
        // server.
        String sorry = "\u0645\u0639\u0627\u0641";
        // meal_takeaway has no places near the user.
        assertTrue(snackbar(placeList(0, "meal_takeaway")).startsWith(sorry));

        // A place id the server does not know makes the detail load fail and show a toast.
        Robolectric.buildActivity(FavouritePlaceDetail.class, new Intent().putExtra("place_id", "unknown")).setup();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("کچھ غلط ہوا"));

        // With the server stopped, searches fail; the network is still up at this point.
        places.stop();
        assertTrue(snackbar(placeList(1, "grill")).startsWith(sorry));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the category path shows a toast and the search path shows a
        // snackbar with different text.
        shadowOf(network).setActiveNetworkInfo(null);
        placeList(0, "cafe");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("کچھ غلط ہوا"));
        assertTrue(snackbar(placeList(1, "grill")).startsWith("کچھغلطہوا"));

        // GPS is turned off while the network is still down; the category path then shows an alert
        // titled GPS Status.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        placeList(0, "cafe");
        assertEquals("GPS Status", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
