package com.facebook.react.bridge;

/**
 * Stand-in for React Native's WritableMap: a map handed to JS.
 */
public interface WritableMap {
    void putString(String key, String value);

    void putDouble(String key, double value);

    void putInt(String key, int value);
}
