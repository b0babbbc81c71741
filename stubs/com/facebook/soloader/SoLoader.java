package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for SoLoader: on the JVM there are no Android native libraries to load, so init does
 * nothing.
 */
public class SoLoader {
    /**
     * Does nothing, unlike the real SoLoader, which sets up native library loading.
     */
    public static void init(Context context, boolean nativeExopackage) {
    }
}
