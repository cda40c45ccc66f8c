/*
 * Checks the home screen MyActivity. Its toolbar has a navigation icon and no title; each of three
 * rows opens MainActivity, Image or Compose while online and only toasts while offline; and back
 * finishes it. More Apps shows eight apps, and a click stores that app's list, update and popular
 * URLs and its position in MyPrefsFile before opening MainActivity. Offline, the list gets no
 * adapter.
 */
package com.valvalix.nonvegrecipeinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyActivityTest extends AppTestBase {

    @Test
    public void rowsOpenTheirScreensOnlineAndToastOffline() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.my_awesome_toolbar);
        assertNotNull(toolbar.getNavigationIcon());
        assertNull(activity.getSupportActionBar().getTitle());
        int[] rows = {R.id.row_layout_text_recipe_non_veg, R.id.row_layout1, R.id.row_layout2};
        // rows and screens are parallel arrays: row i must open screens[i].
        Class<?>[] screens = {MainActivity.class, Image.class, Compose.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        offline();
        for (int row : rows) {
            // Resetting first makes sure the toast checked below comes from this click, not from
            // the row before it.
            ShadowToast.reset();
            click(activity.findViewById(row));
            assertEquals("Check your Internet Connection", ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity consumes each started intent, so null here means this click
            // itself started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreAppsListsTheAppsAndStoresTheChoice() {
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.list_apps);
        assertEquals(8, list.getAdapter().getCount());
        TextView last = (TextView) list.getAdapter().getView(7, null, list).findViewById(R.id.app_name);
        assertEquals("Gyan Ki Baatein", last.getText().toString());

        // Position 3 is the app whose three endpoints share the shayarihindi name and differ only
        // in the get_all, update or popular prefix.
        shadowOf(list).performItemClick(3);
        SharedPreferences prefs = activity.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        assertEquals("http://content.example/AartiApp/get_all_shayarihindi.php", prefs.getString("server_url", null));
        assertEquals("http://content.example/AartiApp/update_shayarihindi.php", prefs.getString("update_url", null));
        assertEquals("http://content.example/AartiApp/popular_shayarihindi.php", prefs.getString("popular_url", null));
        assertEquals(3, prefs.getInt("position", -1));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreAppsOfflineIsEmpty() {
        offline();
        MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The offline toast comes during setup, and the list is left without any adapter.
        assertEquals("Not Connected to Internet!!!", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) activity.findViewById(R.id.list_apps)).getAdapter());
    }
}
