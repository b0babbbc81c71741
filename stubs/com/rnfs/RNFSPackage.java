package com.rnfs;

import com.facebook.react.shell.MainReactPackage;

/**
 * Stand-in for the React Native library package RNFSPackage: nothing here calls into it, so it adds no
 * module.
 */
public class RNFSPackage extends MainReactPackage {
}
