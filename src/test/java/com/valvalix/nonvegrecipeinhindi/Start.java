/*
 * Opens MyActivity and prints its screen as text. print walks the view tree depth first, printing
 * a Toolbar's icon presence and title, each TextView's text, and the rows an adapter builds for a
 * ListView.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: opens the launcher activity under Robolectric, the app's host here, and
 * prints what its screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MyActivity home = Robolectric.buildActivity(MyActivity.class).setup().get();
        print(home.findViewById(android.R.id.content));
    }

    static void print(View view) {
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            System.out.println("[Toolbar] icon: " + (toolbar.getNavigationIcon() != null) + ", title: " + toolbar.getTitle());
        } else if (view instanceof ListView) {
            ListAdapter apps = ((ListView) view).getAdapter();
            // The null check covers a list left without an adapter, as More Apps is offline.
            for (int i = 0; apps != null && i < apps.getCount(); i++) {
                print(apps.getView(i, null, (ViewGroup) view));
            }
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
