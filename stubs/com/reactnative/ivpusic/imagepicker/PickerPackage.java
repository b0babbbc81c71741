package com.reactnative.ivpusic.imagepicker;

import com.facebook.react.shell.MainReactPackage;

/**
 * Stand-in for the React Native library package PickerPackage: nothing here calls into it, so it adds no
 * module.
 */
public class PickerPackage extends MainReactPackage {
}
