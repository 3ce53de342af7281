package com.bellera.lishijituan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bellera.standin.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives screens as a user would: type, tap, follow to the screen started next. */
public class Screens {
    /**
     * The cast covers EditText and Button too, since both extend TextView.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the screen that activity started, which must be of the given type. */
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call moves to the following start.
        // Tests that only wait use peekNextStartedActivity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started screen is not created automatically. It is built here from the intent the
        // starter sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    public static void back(Activity screen, Activity done) {
        // done.getIntent() is the intent next() built it from, which lets Robolectric match it to
        // the starter's request code.
        shadowOf(screen).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    /** Waits for the toast with that text. */
    public static void toast(String text) {
        // String.valueOf turns "no toast yet" into "null" instead of throwing.
        Wait.until(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Waits for the SMS to that phone and reads the code in it. */
    public static String smsCode(String phone) {
        Wait.until(() -> Backend.lastSms(phone) != null);
        // This takes the first run of six digits. If there is none, group() throws instead of
        // returning null.
        Matcher code = Pattern.compile("\\d{6}").matcher(Backend.lastSms(phone));
        code.find();
        return code.group();
    }

    /** The URI a SimpleDraweeView was last given (read from Fresco's controller). */
    public static String imageUri(View view) {
        // This reads private fields of Fresco's controller and supplier by name, so it depends on
        // Fresco's internals.
        Object supplier = field(((com.facebook.drawee.view.SimpleDraweeView) view).getController(), "mDataSourceSupplier");
        return ((com.facebook.imagepipeline.request.ImageRequest) field(supplier, "val$imageRequest")).getSourceUri().toString();
    }

    private static Object field(Object owner, String name) {
        // getDeclaredField sees only a class's own fields, so the superclasses are searched in
        // turn.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name);
    }

    /** A form POST to the backend stand-in; answers the body. */
    public static String post(String url, String form) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
            post.setDoOutput(true);
            try (OutputStream out = post.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // Any answer other than 200 fails the test rather than returning an error body.
            assertEquals(200, post.getResponseCode());
            try (InputStream in = post.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs a user of the seed in, as LoginActivity leaves it. */
    public static void loggedIn(String userId) {
        // commit() writes synchronously, so call this before building the screen that reads the
        // login state.
        RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Activity.MODE_PRIVATE).edit()
                .putString("userId", userId).putBoolean("userIsLogin", true).commit();
    }
}
