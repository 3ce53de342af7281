// Stand-in for the phone's gallery, camera and crop apps (part of the device stand-in): answers the
// pending pick, capture or crop request of a screen with an image file, as those apps would.
package com.bellera.standin;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public class Gallery {
    private static final String CROP = "com.android.camera.action.CROP";
    private static int picked;
    private static final Media MEDIA = new Media();

    /** The media store's answer to a query for a picked image: its file (the _data column). */
    static class Media extends ContentProvider {
        final Map<Uri, String> paths = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only _data comes back, whatever projection is asked; the real media store honours
            // the projection.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{paths.get(uri)});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Always image/png, whatever the file holds, unlike the real media store, which
            // reports each item's own type.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Answers the screen's pending gallery or camera request with the image; false if none is pending. */
    public static boolean answer(Activity activity, File image) throws Exception {
        Intent request;
        do {
            request = shadowOf(activity).getNextStartedActivity();
            if (request == null) {
                return false;
            }
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) && !Intent.ACTION_PICK.equals(request.getAction())
                && !CROP.equals(request.getAction()));
        byte[] bytes = Files.readAllBytes(image.toPath());
        Intent result = new Intent();
        if (CROP.equals(request.getAction())) {
            result.putExtra("data", BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.write(new File(output.getPath()).toPath(), bytes);
        } else {
            Uri uri = Uri.parse("content://media/external/images/media/" + (++picked));
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
            MEDIA.paths.put(uri, image.getAbsolutePath());
            ShadowContentResolver.registerProviderInternal("media", MEDIA);
            result.setData(uri);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        return true;
    }
}
