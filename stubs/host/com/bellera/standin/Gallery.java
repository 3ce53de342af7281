// Stand-in for the phone's gallery and camera (part of the device stand-in): answers the pending
// pick or capture request of a screen with an image file, as those apps would.
package com.bellera.standin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

public class Gallery {
    private static int picked;

    /** Answers the screen's pending gallery or camera request with the image; false if none is pending. */
    public static boolean answer(Activity activity, File image) throws Exception {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(activity).getNextStartedActivityForResult();
            if (request == null) {
                return false;
            }
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction()) && !Intent.ACTION_PICK.equals(request.intent.getAction()));
        byte[] bytes = Files.readAllBytes(image.toPath());
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.intent.getAction())) {
            Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), bytes);
        } else {
            Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
            result.setData(uri);
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        return true;
    }
}
