/*
 * Checks the intent Share.twitter starts from the running AppActivity: ACTION_SEND aimed at one
 * fixed package. With an existing file and a URL it carries a PNG stream and the message followed
 * by a space and the URL. With neither, it carries plain text with the message alone.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Set up per test; started intents are read from this activity's shadow.
     */
    private final AppActivity activity = Robolectric.setupActivity(AppActivity.class);

    @Test
    public void sharesAnExistingFileWithMessageAndUrl() throws Exception {
        File shot = File.createTempFile("shot", ".png");
        Share.twitter("message", shot.getPath(), "url");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.twitter.android", send.getPackage());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("message url", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesTextAloneWithoutFileOrUrl() {
        Share.twitter("message", "/no/such/file.png", "");
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", send.getType());
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("message", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutTwitterInstalledTheGameGoesOn() {
        // Makes an unresolved startActivity throw, so passing with nothing started shows that
        // Share.twitter handles that case.
        shadowOf(activity.getApplication()).checkActivities(true);
        Share.twitter("message", "/no/such/file.png", "");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
