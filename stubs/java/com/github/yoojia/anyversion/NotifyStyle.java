// Stand-in for the AnyVersion update checker (not served): how a newer release is told.
package com.github.yoojia.anyversion;

/**
 * Only Dialog here; the library also has Callback and Broadcast.
 */
public enum NotifyStyle {
    Dialog
}
