// Stand-in for the phone (the device), with Robolectric as the host: it starts the backend
// stand-in, opens a screen (-Dstart=<Activity>, else the manifest's launcher), prints it (activity,
// then each shown view: id, class, text), writes target/screen.png, then takes commands from
// standard input, one a line:
//   tap <id or text> | tap <x> <y> (a touch at that pixel of target/screen.png) | swipe <id or text>
//   (left, on a list row) | type <id> <text> | back | show | sms <phone> | photo <png>
//   | push <type> <text> (as the push service: a message to the app's receiver)
//   | start <Activity> [extra=value ...] (extra=<class name>{JSON} puts that object, made with Gson)
// It is run by the start script, not by the test suite (its name ends in no "Test").
package com.bellera.standin;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.bellera.lishijituan.newmsg.NewMsgReceiver;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric from text commands, keeping its own stack of activity
 * controllers in place of the system's task. Each command acts on the top screen or on the dialog
 * shown over it. Then settle() idles the main looper, opens the screens the top one started and
 * pops the finished ones, and show() prints and draws what remains.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The screens on the stack that were started for a result. */
    private final Set<Activity> forResult = new HashSet<>();

    @Test
    public void run() throws Exception {
        Backend.start();
        String first = System.getProperty("start", "");
        if (first.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            first = found.isEmpty() ? "AboutActivity" : found.get(0).activityInfo.name;
        }
        start(first);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] words = line.split(" ");
            try {
                switch (words[0]) {
                    case "tap":
                        if (words.length == 3 && words[1].matches("\\d+") && words[2].matches("\\d+")) {
                            touch(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
                        } else {
                            tap(line.substring(4).trim());
                        }
                        break;
                    case "swipe":
                        swipe(line.substring(6).trim());
                        break;
                    case "type":
                        ((EditText) find(root(), words[1])).setText(line.substring(line.indexOf(words[1]) + words[1].length()).trim());
                        break;
                    case "back":
                        back();
                        break;
                    case "start":
                        start(line.substring(6).trim());
                        continue;
                    case "show":
                        break;
                    case "photo":
                        if (!Gallery.answer(top(), new java.io.File(line.substring(6).trim()))) {
                            System.out.println("! no gallery or camera request is pending");
                        }
                        break;
                    case "push":
                        // the push service's stand-in: it hands the message to the app as a broadcast
                        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(NewMsgReceiver.ACTION_MESSAGE_RECEIVED)
                                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                                .putExtra(NewMsgReceiver.EXTRA_CONTENT_TYPE, words[1])
                                .putExtra(NewMsgReceiver.EXTRA_MESSAGE, line.substring(line.indexOf(words[1], 4) + words[1].length()).trim()));
                        break;
                    case "sms":
                        System.out.println("sms: " + Backend.lastSms(words[1]));
                        continue;
                    default:
                        System.out.println("? tap <id or text> | tap <x> <y> | swipe <id or text> | type <id> <text> | back | show | sms <phone> | photo <png> | push <type> <text> | start <Activity> [extra=value ...]");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            show();
        }
    }

    /** Opens a screen: its name, then extras (a space starts the next one only before its key=). */
    private void start(String line) throws Exception {
        String[] words = line.split(" (?=\\w+=)");
        String name = words[0].contains(".") ? words[0] : RuntimeEnvironment.getApplication().getPackageName() + "." + words[0];
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String value = pair.length > 1 ? pair[1] : "";
            int json = value.indexOf('{');
            if (json > 0 && value.endsWith("}")) {
                Object bean = new Gson().fromJson(value.substring(json), Class.forName(value.substring(0, json)));
                if (bean instanceof Parcelable) {
                    intent.putExtra(pair[0], (Parcelable) bean);
                } else {
                    intent.putExtra(pair[0], (Serializable) bean);
                }
            } else {
                intent.putExtra(pair[0], value);
            }
        }
        open(intent, false);
        settle();
        show();
    }

    private void open(Intent intent, boolean startedForResult) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.push(Robolectric.buildActivity(type, intent).setup());
            if (startedForResult) {
                forResult.add(top());
            }
        } catch (ClassNotFoundException e) {
            System.out.println("! no such screen: " + intent.getComponent().getClassName());
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Lets answers from the network arrive, follows started and finished screens. */
    private void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            if (stack.isEmpty()) {
                return;
            }
            // every started screen is queued here, with its request code (-1 if no result is asked)
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            // Only screens of the app's own package are built and pushed. An intent for another
            // app is printed and dropped, where a phone would open that app.
            if (next != null && next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top().getPackageName())) {
                open(next.intent, next.requestCode >= 0);
            } else if (next != null) {
                System.out.println("(outside the app: " + next.intent + ")");
            }
            // A finishing screen is popped only while another lies under it, so the last screen
            // stays on the stack and is still shown after it finishes, where a phone would close
            // the app.
            if (top().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity gone = done.get();
                if (forResult.remove(gone)) {
                    shadowOf(top()).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
                }
                done.pause().stop().destroy();
                top().getWindow().getDecorView();
            }
        }
    }

    private void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            // Dismisses the top dialog outright, even one made not cancelable, and without running
            // its cancel listener. On Android the back key calls cancel(), and only on a
            // cancelable dialog.
            dialog.dismiss();
        } else {
            // the back key, down and up, as the screen's onKeyDown sees it on a phone
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** The dialog shown last over the top screen (one over a screen below stays behind it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (shown.get(i).isShowing() && owner == top()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (key.equals(idName(view)) || (view instanceof TextView && key.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void tap(String key) {
        View view = find(root(), key);
        if (view == null) {
            throw new IllegalArgumentException("nothing shown is " + key);
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            ViewParent parent = v.getParent();
            if (v.isClickable() || v.hasOnClickListeners()) {
                // performClick() runs the click listener directly, with no touch events, so touch
                // listeners that a finger on a phone would trigger are skipped; "tap x y" goes
                // through touch events instead.
                v.performClick();
                return;
            }
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new IllegalArgumentException(key + " takes no tap");
    }

    /** A touch down and up at a pixel of the screen, handed to the window shown on top. */
    private void touch(int x, int y) {
        Dialog dialog = dialog();
        int[] at = new int[2];
        root().getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
            if (dialog != null) {
                dialog.dispatchTouchEvent(event);
            } else {
                top().dispatchTouchEvent(event);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    /** A left swipe over the list row that holds the view. */
    private void swipe(String key) {
        View view = find(root(), key);
        while (view != null && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new IllegalArgumentException("no list row shows " + key);
        }
        View list = (View) view.getParent();
        float y = view.getTop() + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, list.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 100, android.view.MotionEvent.ACTION_MOVE, list.getWidth() * 0.5f, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 200, android.view.MotionEvent.ACTION_UP, list.getWidth() * 0.1f, y, 0));
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName() + (dialog() != null ? " (dialog)" : ""));
        print(root(), "");
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("toast: " + toast);
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View window = root();
        if (window != decor) {
            // the dialog's window over the dimmed screen, where it stands
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.drawColor(0x99000000);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + (id == null ? "-" : id) + " " + view.getClass().getSimpleName() + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
