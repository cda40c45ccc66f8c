/*
 * Checks Compose's share button. With an empty field it toasts and starts nothing; with text it
 * starts a chooser wrapping a plain-text ACTION_SEND that carries exactly that text.
 */
package com.valvalix.nonvegrecipeinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ComposeTest extends AppTestBase {

    @Test
    public void sharesTheWrittenTextAndNothingWhenEmpty() {
        Compose compose = Robolectric.buildActivity(Compose.class).setup().get();
        click(compose.findViewById(R.id.compose_share));
        assertEquals("Nothing to share: write something first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(compose).getNextStartedActivity());

        ((EditText) compose.findViewById(R.id.compose_text)).setText("Chicken Curry\nfry the onions first");
        click(compose.findViewById(R.id.compose_share));
        Intent chooser = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The real send intent sits inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Chicken Curry\nfry the onions first", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
