// Stand-in for the AnyVersion update checker (not served). check() reads the release JSON at the
// URL given ({"version": code, "name": ..., "note": ..., "url": download page}) on a worker thread
// and, when its version is above the installed versionCode, shows a dialog on the given activity
// whose positive button opens the download page.
package com.github.yoojia.anyversion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AnyVersion {
    private static final AnyVersion INSTANCE = new AnyVersion();

    private String url;
    private Activity activity;

    public static AnyVersion getInstance() {
        return INSTANCE;
    }

    public void setURL(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    /** cancelable: whether the update dialog may be dismissed without choosing. */
    public void check(NotifyStyle style, final boolean cancelable) {
        // The style argument is ignored, so a dialog is always the notice here, while the library
        // can also report by callback or broadcast.
        final String releaseUrl = url;
        final Activity target = activity;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject release = new JSONObject(read(releaseUrl));
                    int installed = target.getPackageManager().getPackageInfo(target.getPackageName(), 0).versionCode;
                    if (release.getInt("version") > installed) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                show(target, release, cancelable);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private static void show(final Activity target, final JSONObject release, boolean cancelable) {
        if (target.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(target)
                .setTitle(release.optString("name"))
                .setMessage(release.optString("note"))
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(release.optString("url"))));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static String read(String address) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
