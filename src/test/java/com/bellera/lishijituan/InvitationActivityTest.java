/*
 * Checks that InvitationActivity loads the image whose URL arrives in the QrCode extra into
 * sv_QrCode, read back through Screens.imageUri.
 */
package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InvitationActivityTest {

    @Test
    public void showsTheQrCodeImage() {
        Intent intent = new Intent().putExtra("QrCode", "http://api.shop.example/files/qrcode.png");
        Activity invitation = Robolectric.buildActivity(InvitationActivity.class, intent).setup().get();
        assertEquals("http://api.shop.example/files/qrcode.png", Screens.imageUri(invitation.findViewById(R.id.sv_QrCode)));
    }
}
