package com.bellera.lishijituan;

import android.content.Intent;

import com.bellera.standin.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    @Test
    public void loadsTheQrCodeImage() {
        Backend.start();
        Intent intent = new Intent().putExtra("QrCode", "http://api.shop.example/files/qrcode.png");
        Robolectric.buildActivity(InvitationActivity.class, intent).setup();
        Wait.until(() -> Backend.requested.contains("/files/qrcode.png"));
    }
}
