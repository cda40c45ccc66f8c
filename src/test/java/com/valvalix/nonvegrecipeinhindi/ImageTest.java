/*
 * Drives the Image activity against the content server. It covers paging with the previous, next,
 * first and last buttons, sharing the shown image as a JPEG file, and keeping the current image
 * and caption when loading fails. shown() reads the caption TextView, which holds the current
 * entry's heading.
 */
package com.valvalix.nonvegrecipeinhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import example.content.ContentServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ImageTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    static String shown(Image image) {
        return ((TextView) image.findViewById(R.id.recipe_content)).getText().toString();
    }

    @Test
    public void pagesThroughTheImagesAndSharesTheShownOne() throws Exception {
        Image image = Robolectric.buildActivity(Image.class).setup().get();
        assertEquals("Chicken Tikka", shown(image));
        assertNotNull(((ImageView) image.findViewById(R.id.imageView)).getDrawable());
        // Previous on the first image only toasts, and next past the third toasts, so the default
        // list here has three entries.
        click(image.findViewById(R.id.image_previous));
        assertEquals("Press Next ", ShadowToast.getTextOfLatestToast());
        click(image.findViewById(R.id.image_next));
        assertEquals("Palak Chicken", shown(image));
        click(image.findViewById(R.id.image_next));
        assertEquals("Fish Curry", shown(image));
        click(image.findViewById(R.id.image_next));
        assertEquals("End of Images", ShadowToast.getTextOfLatestToast());
        // start_point and end_point jump straight to the first and the last entry.
        click(image.findViewById(R.id.start_point));
        assertEquals("Chicken Tikka", shown(image));
        click(image.findViewById(R.id.end_point));
        assertEquals("Fish Curry", shown(image));

        click(image.findViewById(R.id.image_share));
        Intent chooser = shadowOf(image).getNextStartedActivity();
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        // Sharing writes the shown bitmap to temporary_file.jpg in external storage and shares
        // that file's Uri.
        File file = new File(Environment.getExternalStorageDirectory(), "temporary_file.jpg");
        assertEquals(Uri.fromFile(file), share.getParcelableExtra(Intent.EXTRA_STREAM));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        // A JPEG file starts with the bytes FF D8, so joining the first two bytes into one int
        // must give 0xFFD8.
        assertEquals(0xFFD8, (jpeg[0] & 0xFF) << 8 | jpeg[1] & 0xFF);
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
    }

    @Test
    public void failuresLeaveTheScreenAsItWas() throws Exception {
        // With the server stopped every request fails, so the activity starts with no drawable and
        // an empty caption.
        server.stop();
        Image away = Robolectric.buildActivity(Image.class).setup().get();
        assertNull(((ImageView) away.findViewById(R.id.imageView)).getDrawable());
        assertEquals("", shown(away));
        // Each button is clicked with nothing loaded; the test passes only if none throws or
        // starts the share chooser.
        for (int button : new int[]{R.id.image_next, R.id.start_point, R.id.end_point, R.id.image_share}) {
            click(away.findViewById(button));
        }
        assertNull(shadowOf(away).getNextStartedActivity());

        File root = folder.getRoot();
        // Builds a fresh data folder whose list has two entries; the second points at an image
        // file that doesn't exist, so its request gets a 404.
        Files.copy(new File("stubs/content/images/red.jpg").toPath(), new File(folder.newFolder("images"), "red.jpg").toPath());
        Files.writeString(new File(root, "nonvegrecipe_images.json").toPath(), "[{\"qid\":\"1\",\"heading\":\"Red\","
                + "\"content\":\"http://content.example/AartiApp/images/red.jpg\"},{\"qid\":\"2\",\"heading\":\"Gone\","
                + "\"content\":\"http://content.example/AartiApp/images/gone.jpg\"}]");
        // The new server goes into the shared field, so AppTestBase's @After stops this one too.
        server = ContentServer.start(root);
        Image image = Robolectric.buildActivity(Image.class).setup().get();
        click(image.findViewById(R.id.image_next));
        // Failing on the second image toasts and keeps the first one's caption rather than
        // advancing.
        assertEquals("Image Does Not exist or Network Error", ShadowToast.getTextOfLatestToast());
        assertEquals("Red", shown(image));
    }
}
