/*
 * Checks where the launcher's list, menu and search field lead, without any places server. Each
 * case stops at the intent or the screen it opens. Location permission is granted before each
 * case, so MainActivity does not ask for it. assertSearchIntent is the shared check for intents
 * that open a place list.
 */
package com.torvivan.urdugooglemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvivan.urdugooglemap.MainPackage.MainActivity;
import com.torvivan.urdugooglemap.atoz.Categories;
import com.torvivan.urdugooglemap.atoz.Information;
import com.torvivan.urdugooglemap.list.PlaceList;
import com.torvivan.urdugooglemap.list.PlaceList1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static void assertSearchIntent(Intent intent, Class<?> screen, int status, String text) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Using -1 as the default makes a missing status extra fail instead of matching 0.
        assertEquals(status, intent.getIntExtra("status", -1));
        // The launcher and the category screen put the same text into all three extras.
        assertEquals(Arrays.asList(text, text, text), Arrays.asList(intent.getStringExtra("type"),
                intent.getStringExtra("keyword"), intent.getStringExtra("name")));
    }

    /** A type opens its categories from the bundled file; a category opens PlaceList. */
    @Test
    public void typeListsItsCategoriesAndACategoryOpensItsPlaces() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView types = (ListView) main.findViewById(R.id.listview);
        // Row 1 of the types list is restaurant, matching the order of MainActivity's types.
        assertEquals("restaurant", types.getAdapter().getItem(1));
        types.performItemClick(null, 1, 1);

        // Screens.open checks that the click asked for Categories, then starts it with that
        // intent.
        Categories categories = Screens.open(main, Categories.class);
        ListView list = (ListView) categories.findViewById(R.id.listview);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built straight from the adapter, so no layout is needed to read them.
            shown.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.category)).getText().toString());
        }
        // These four come from the bundled category data for type 1, in its order.
        assertEquals(Arrays.asList("restaurant", "cafe", "bakery", "meal_takeaway"), shown);

        list.performItemClick(null, 1, 1);
        // Row 1 is cafe, so the intent carries status 0 and cafe in every extra.
        assertSearchIntent(shadowOf(categories).getNextStartedActivity(), PlaceList.class, 0, "cafe");
    }

    /** The options menu opens Information, which shows its text. */
    @Test
    public void menuOpensInformation() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.information);
        Information information = Screens.open(main, Information.class);
        // texts gathers every TextView on the screen, so the information string must appear among
        // them.
        assertTrue(Screens.texts(information).contains(information.getString(R.string.information_text)));
    }

    /** The search field: typed text opens PlaceList1 with status 1; empty text opens nothing. */
    @Test
    public void searchFieldOpensKeywordSearch() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        EditText search = (EditText) main.findViewById(R.id.search);
        // An empty field starts nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(main).getNextStartedActivity());

        search.setText("bakery");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Typed text opens PlaceList1 with status 1.
        assertSearchIntent(shadowOf(main).getNextStartedActivity(), PlaceList1.class, 1, "bakery");
    }
}
