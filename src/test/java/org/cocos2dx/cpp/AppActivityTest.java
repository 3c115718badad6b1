/*
 * Starts AppActivity as Android does and checks what happens at launch: the title, the engine
 * context, and a one-time prompt shown when a required package is absent. The prompt's positive
 * button shows a toast and starts an install of a downloaded archive. With the package installed
 * in the shadow package manager, no prompt appears.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import jp.welbefen.Rpg2.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does: the launcher activity of the manifest. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithTheAppNameAsTheEngineContext() {
        AppActivity activity = Robolectric.setupActivity(AppActivity.class);
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        // The engine's static context is the activity just created.
        assertSame(activity, Cocos2dxActivity.getContext());
    }

    @Test
    public void promptsOnceToInstallTheMissingApp() {
        // Pausing and resuming runs onResume a second time, so a single shown dialog means it
        // prompts only once.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().pause().resume().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
        // Not cancelable, so back cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main looper before the toast and intent are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在准备，请稍后...", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file", install.getData().getScheme());
        assertTrue(install.getData().getPath().endsWith("/nctmp/game.apk"));
    }

    @Test
    public void noPromptWhenTheAppIsInstalled() {
        PackageInfo niucoo = new PackageInfo();
        // Only packageName is set, which is enough for the shadow package manager to report this
        // package installed.
        niucoo.packageName = "cn.niucoo.niucooapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(niucoo);
        Robolectric.setupActivity(AppActivity.class);
        // Robolectric resets shadow dialogs between tests, so null means this launch showed none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
