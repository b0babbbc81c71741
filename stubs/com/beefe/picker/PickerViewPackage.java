package com.beefe.picker;

import com.facebook.react.shell.MainReactPackage;

/**
 * Stand-in for the React Native library package PickerViewPackage: nothing here calls into it, so it adds no
 * module.
 */
public class PickerViewPackage extends MainReactPackage {
}
