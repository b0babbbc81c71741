package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Stand-in for React Native's Arguments: makes the maps handed to JS, here plain HashMaps.
 */
public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    /**
     * Lacks the real WritableMap's putBoolean, putNull, putMap and putArray.
     */
    private static class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
        @Override
        public void putString(String key, String value) {
            put(key, value);
        }

        @Override
        public void putDouble(String key, double value) {
            put(key, value);
        }

        @Override
        public void putInt(String key, int value) {
            put(key, value);
        }
    }
}
