/*
 * Drives AboutActivity under Robolectric through three cases: the version label, sharing the
 * download page to a WeChat friend through to the WXEntryActivity callback, and the update dialog
 * after a version check.
 */
package com.bellera.lishijituan;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.bellera.lishijituan.wxapi.WXEntryActivity;
import com.bellera.standin.Backend;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * Backend.start runs once, before every test in the class.
     */
    @BeforeClass
    public static void backend() {
        Backend.start();
    }

    @Test
    public void showsTheVersion() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("版本1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void sharesTheDownloadPageToAFriendAndShowsSuccess() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.text_public_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.friend).performClick();

        // WXAPIFactory.lastReq holds the request the share sent, so its page URL, title and chat
        // scene can be checked.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
        assertEquals("http://www.app-host.example/download.html", req.message.mediaObject.webpageUrl);
        assertEquals("大院福利社", req.message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);

        // Building the activity recorded for the share runs the onCreate of WXEntryActivity, which
        // handles the intent and posts the share result.
        Intent answer = shadowOf(about).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        // The toast and the closed share dialog show that AboutActivity reacted to the posted
        // success event.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void versionCheckShowsTheUpdateDialogForANewerRelease() {
        // The reply for the release file is registered before the activity exists, so the check
        // started by the button reads it.
        Screens.post("http://test-file.app-host.example/release.json", "version=2&name=1.1");
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.btn_version).performClick();
        // The dialog may not exist right after the click, so the test polls until it does before
        // asserting.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog title is the release name from the reply, not its version number.
        assertEquals("1.1", shadowOf(dialog).getTitle().toString());
    }
}
