/*
 * Checks the place detail and favourites screens end to end, using the places server and user
 * location set up by Screens. detail reaches the detail screen the way a user does, from the
 * restaurant category's nearest row. loaded waits for the background load before any assertion.
 * The last case checks Database on its own: saved or not through cheak, and row access by
 * position.
 */
package com.torvivan.urdugooglemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvivan.urdugooglemap.MainPackage.MainActivity;
import com.torvivan.urdugooglemap.favourite.FavouriteList;
import com.torvivan.urdugooglemap.favourite.FavouritePlaceDetail;
import com.torvivan.urdugooglemap.placedetail.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends Screens {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the detail of the nearest restaurant from its place list, as a tap does, once loaded. */
    static FavouritePlaceDetail detail() throws InterruptedException {
        // Opens the restaurant category search. rows waits until the list has its adapter, so the
        // tap below has a row to hit.
        Activity list = PlacesTest.placeList(0, "restaurant");
        PlacesTest.rows(list);
        ((ListView) list.findViewById(R.id.listview)).performItemClick(null, 0, 0);
        // The tap only records the next intent; loaded starts that activity.
        return loaded(list);
    }

    static FavouritePlaceDetail loaded(Activity from) throws InterruptedException {
        final FavouritePlaceDetail detail = open(from, FavouritePlaceDetail.class);
        // The name stays empty until the details arrive, so an empty name means the screen is
        // still loading.
        await(() -> !text(detail, R.id.place_name).isEmpty());
        return detail;
    }

    /** The detail shows the place, and the map button asks for directions to it. */
    @Test
    public void detailShowsThePlaceAndDirections() throws Exception {
        FavouritePlaceDetail detail = detail();
        // The distance is shown with two trailing spaces after the unit. The saved form checked in
        // favAddsThenRemoves has none.
        assertEquals(Arrays.asList("Saddar Grill", "12 Zaibunnisa Street, Saddar, Karachi", "0.23کی.می  ", "http://grill.example", "021 3521 0001"),
                Arrays.asList(text(detail, R.id.place_name), text(detail, R.id.place_address), text(detail, R.id.place_distance),
                        text(detail, R.id.website), text(detail, R.id.number)));
        assertEquals(4.5f, ((RatingBar) detail.findViewById(R.id.rating)).getRating(), 0.01f);
        assertEquals(R.drawable.open, shadowOf(((ImageView) detail.findViewById(R.id.open)).getDrawable()).getCreatedFromResId());

        detail.findViewById(R.id.map).performClick();
        // saddr is the user's place from Screens.locate, and daddr is the place's own coordinates.
        assertEquals("http://maps.google.com/maps?saddr=24.86,67.01&daddr=24.861,67.012",
                shadowOf(detail).getNextStartedActivity().getDataString());
    }

    /** The call button dials the shown number, "NA" dials nothing; share sends the name and address. */
    @Test
    public void callAndShare() throws Exception {
        FavouritePlaceDetail detail = detail();
        detail.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI encodes the spaces, so it is decoded before comparing it with the shown
        // number.
        assertEquals("tel:021 3521 0001", Uri.decode(dial.getDataString()));

        detail.findViewById(R.id.share).performClick();
        String shared = shadowOf(detail).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.startsWith("Saddar Grill\n \n12 Zaibunnisa Street, Saddar, Karachi"));

        ((TextView) detail.findViewById(R.id.number)).setText("NA");
        // With NA shown in the number field, no activity starts and a toast says not call.
        detail.findViewById(R.id.call).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertEquals("not call", ShadowToast.getTextOfLatestToast());
    }

    /** The fav button saves the place; a second tap removes it. */
    @Test
    public void favAddsThenRemoves() throws Exception {
        FavouritePlaceDetail detail = detail();
        detail.findViewById(R.id.fav).performClick();
        // One click saves the name and distance. Each list holds only this place, because every
        // case starts with empty app storage.
        assertEquals(Arrays.asList("Saddar Grill"), new Database(detail).getlist1());
        assertEquals(Arrays.asList("0.23کی.می"), new Database(detail).getDistance());
        detail.findViewById(R.id.fav).performClick();
        // The second click deletes the same place, leaving no rows.
        assertEquals(0, new Database(detail).getlist1().size());
    }

    /** The favourites screen lists saved places; a tap opens one, a long press removes it. */
    @Test
    public void favouritesListOpensAndRemoves() throws Exception {
        // Saves the nearest restaurant first, so the favourites screen has exactly one row.
        detail().findViewById(R.id.fav).performClick();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.favourites);
        FavouriteList favourites = open(main, FavouriteList.class);
        ListView list = (ListView) favourites.findViewById(R.id.listview);
        assertEquals(1, list.getAdapter().getCount());
        // Builds row 0's view from the adapter to read its name.
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.txt_view1);
        assertEquals("Saddar Grill", name.getText().toString());

        list.performItemClick(null, 0, 0);
        FavouritePlaceDetail detail = loaded(favourites);
        Intent opened = detail.getIntent();
        // The extras come from Database row 0: the place id, the photo reference and the distance
        // as saved.
        assertEquals(Arrays.asList("p1", "abc", "0.23کی.می"), Arrays.asList(opened.getStringExtra("place_id"),
                opened.getStringExtra("photo_reference"), opened.getStringExtra("distance")));
        assertEquals("Saddar Grill", text(detail, R.id.place_name));

        // The listener is called directly. Removal rebuilds the adapter, so getAdapter then
        // returns the new, empty one.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Database: cheak is 1 only while a place is unsaved; getid and remove1 reach row j whatever its id. */
    @Test
    public void databaseRules() {
        Database database = new Database(RuntimeEnvironment.getApplication());
        // 1 means not saved, since a fresh database has no rows.
        assertEquals(1, database.cheak("p1"));
        database.addToCart("p1", "Saddar Grill", "Saddar", "abc", "0.23");
        database.addToCart("p2", "Harbour Cafe", "Keamari", "abc", "2.3");
        assertEquals(0, database.cheak("p1"));
        // Rows follow insertion order, so row 1 is the second place added. getid past the last row
        // gives null.
        assertEquals("p2", database.getid(1));
        assertNull(database.getid(2));

        // remove1 takes a row position: row 0 is p1, and after its removal p2 moves up to row 0.
        database.remove1(0);
        assertEquals(Arrays.asList("Harbour Cafe"), database.getlist1());
        assertEquals(1, database.cheak("p1"));
        assertEquals("p2", database.getid(0));
        // remove takes a place id, as cheak does.
        database.remove("p2");
        assertEquals(1, database.cheak("p2"));
    }
}
