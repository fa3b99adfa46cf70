/*
 * Robolectric tests of the main screen. They cover the user-agreement dialog shown at launch, the
 * start button that waits for agreement, the record button, and the agreement links both on the
 * screen and in the dialog. Each test clicks a view and reads the next intent the activity
 * started. Agreement pages are then launched from that intent to check which bundled asset their
 * web view loads.
 */
package com.zalvefen.catchfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the next started-activity intent recorded by the shadow after the click, or null
     * when the click started nothing.
     */
    private Intent clickAndGetStarted(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Checks that the intent targets cls, launches that activity with the same intent, and asserts
     * that its web view's last loaded address is url.
     */
    private void assertOpens(Intent intent, Class<? extends Activity> cls, int webViewId, String url) throws IOException {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(cls, intent).setup().get();
        WebView webView = page.findViewById(webViewId);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        page.getAssets().open(url.replace("file:///android_asset/", "")).close();
    }

    @Test
    public void agreeThenStartGame() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh launch with no stored agreement is expected to show the agreement dialog during
        // setup.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof UserAgreementDialog);
        assertTrue(first.isShowing());
        first.dismiss();

        // 未同意时开始游戏只弹出协议
        assertNull(clickAndGetStarted(activity, activity.findViewById(R.id.game_start)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click must show a new dialog instance, not bring back the dismissed one.
        assertTrue(dialog != first && dialog.isShowing());

        dialog.findViewById(R.id.btnAgree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing must store agreePrivacy as true in the "user" preferences, which the second
        // launch below depends on.
        assertTrue(activity.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("agreePrivacy", false));

        Intent intent = clickAndGetStarted(activity, activity.findViewById(R.id.game_start));
        assertEquals(PlayGameActivity.class.getName(), intent.getComponent().getClassName());

        // Clearing the recorded dialogs first means a null result proves the second launch showed
        // no dialog, because the stored agreement carries over within this test.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void recordButtonOpensMyRecord() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = clickAndGetStarted(activity, activity.findViewById(R.id.myRecordBtn));
        assertEquals(MyRecordActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void linksOpenAgreements() throws IOException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String user = "file:///android_asset/PrivacyAgreement/user.html";
        String privacy = "file:///android_asset/PrivacyAgreement/index.html";
        assertOpens(clickAndGetStarted(activity, activity.findViewById(R.id.actUserLink)), UserAgreement.class, R.id.userAgreement, user);
        assertOpens(clickAndGetStarted(activity, activity.findViewById(R.id.actPrivacyLink)), PrivacyAgreement.class, R.id.privacyAgreement, privacy);

        // 弹窗里的链接
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog is the one shown during setup; its two links must open the same pages
        // as the links on the screen.
        assertOpens(clickAndGetStarted(activity, dialog.findViewById(R.id.userLink)), UserAgreement.class, R.id.userAgreement, user);
        assertOpens(clickAndGetStarted(activity, dialog.findViewById(R.id.privacyLink)), PrivacyAgreement.class, R.id.privacyAgreement, privacy);
    }
}
