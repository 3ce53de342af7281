// Host shim: android-all 35 no longer has this interface, which Fresco 0.12.0 still uses.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
