package com.facebook.react.modules.core;

/**
 * Stand-in for React Native's PermissionListener; returns true when it is done with results.
 */
public interface PermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
