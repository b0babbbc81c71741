package com.mehcode.reactnative.splashscreen;

import com.facebook.react.shell.MainReactPackage;

/**
 * Stand-in for the React Native library package SplashScreenPackage: nothing here calls into it, so it adds no
 * module.
 */
public class SplashScreenPackage extends MainReactPackage {
}
