package com.reactnativecomponent.barcode;

import com.facebook.react.shell.MainReactPackage;

/**
 * Stand-in for the React Native library package RCTCapturePackage: nothing here calls into it, so it adds no
 * module.
 */
public class RCTCapturePackage extends MainReactPackage {
}
