/*
 * Opens the Language screen from the main menu and checks the chosen language twice: in
 * SharedPreferences and in each row's check mark. It then opens a new Language screen to see that
 * the choice survives.
 */
package com.torvivan.urdugooglemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.torvivan.urdugooglemap.MainPackage.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    static ListView shown(Language activity) {
        ListView list = (ListView) activity.findViewById(R.id.listview);
        // Measuring and laying out the list creates its child views, so getChildAt returns a row
        // that performItemClick can use.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    static boolean marked(ListView list, int row) {
        // A fresh row view from the adapter shows the adapter's own checked state, not the
        // ListView's choice state.
        return ((CheckedTextView) list.getAdapter().getView(row, null, list)).isChecked();
    }

    /** The language picked from the menu is saved and only its row marked, also when opened again. */
    @Test
    public void pickedLanguageIsSavedAndMarked() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.language);
        Language activity = Screens.open(main, Language.class);
        ListView list = shown(activity);
        // Nothing is saved yet, so no row is marked.
        assertFalse(marked(list, 0) || marked(list, 1));

        list.performItemClick(list.getChildAt(1), 1, 1);
        // Lets any work posted by the click run before the preference is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Hindi", activity.getSharedPreferences("LANGUAGE", Context.MODE_PRIVATE).getString("lang", ""));
        assertTrue(marked(list, 1));
        assertFalse(marked(list, 0));
        // Tapping the marked row again keeps it marked; it does not toggle off.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertTrue(marked(list, 1));

        ListView reopened = shown(Robolectric.setupActivity(Language.class));
        // A new activity reads the saved choice, so Hindi's row is marked from the start.
        assertTrue(marked(reopened, 1));
        assertFalse(marked(reopened, 0));
    }
}
