/*
 * Defines the app's working directory path under external storage.
 */
package com.bellera.lishijituan;

import android.os.Environment;

public class Constant {
    public static final String APP_DIR = Environment.getExternalStorageDirectory() + "/ljdy";
}
