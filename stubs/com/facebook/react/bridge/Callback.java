package com.facebook.react.bridge;

/**
 * Stand-in for React Native's Callback: a JS function that a native method answers once.
 */
public interface Callback {
    void invoke(Object... args);
}
