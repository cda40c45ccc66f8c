/*
 * Checks that MainActivity lists the default recipe list, then the list of an app chosen in More
 * Apps, and nothing for a list whose request fails. chooseApp goes through MyActivity's item
 * click, so the chosen URL is stored in preferences before MainActivity reads it.
 */
package com.valvalix.nonvegrecipeinhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    /** Clicks the app at position in More Apps and opens the MainActivity that the click starts. */
    static ListView chooseApp(int position) {
        MyActivity home = Robolectric.buildActivity(MyActivity.class).setup().get();
        shadowOf((ListView) home.findViewById(R.id.list_apps)).performItemClick(position);
        Intent started = shadowOf(home).getNextStartedActivity();
        return (ListView) Robolectric.buildActivity(MainActivity.class, started).setup().get().findViewById(R.id.list_quotes);
    }

    static String row(ListView list, int position, int text) {
        // Building the row straight from the adapter avoids depending on which rows the ListView
        // has laid out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(text)).getText().toString();
    }

    @Test
    public void listsTheRecipesThenTheChosenApp() {
        ListView recipes = (ListView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.list_quotes);
        assertEquals(3, recipes.getAdapter().getCount());
        assertEquals("चिकन करी", row(recipes, 0, android.R.id.text1));
        assertEquals("मछली पर हल्दी, नमक और मिर्च लगाकर तेल में तलें।", row(recipes, 2, android.R.id.text2));

        ListView veg = chooseApp(0);
        assertEquals(2, veg.getAdapter().getCount());
        assertEquals("पनीर टिक्का", row(veg, 0, android.R.id.text1));
    }

    @Test
    public void aListThatFailsLeavesTheScreenEmpty() {
        // The app at position 2 names a list the server doesn't answer with rows, so nothing is
        // added.
        assertEquals(0, chooseApp(2).getAdapter().getCount());
    }
}
