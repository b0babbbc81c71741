/*
 * Runs the same start as the app tests but prints instead of asserting. It builds the manifest's
 * application, takes MainActivity through setup, and then prints the first call that reached JS,
 * the class behind each module name and DeviceInfo's constants.
 */
package com.solvaza;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The start, as Android does it: MainApplication from the manifest, then MainActivity. Prints what
 * JS finds. Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // setup runs create, start and resume, and create sends runApplication, so sentToJS.get(0)
        // exists only after this line.
        Robolectric.buildActivity(MainActivity.class).setup();
        ReactContext js = app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        System.out.println("JS app started: " + Arrays.toString(js.sentToJS.get(0)));
        for (String name : new String[]{"NativeDeviceInfo", "ImageCompressedModule", "LoadingDialog", "LocationModule", "PushModule"}) {
            NativeModule module = js.getNativeModule(name);
            // A name with no module gives null here, and the resulting NullPointerException fails
            // the run.
            System.out.println("JS finds " + name + ": " + module.getClass().getName());
        }
        System.out.println("NativeDeviceInfo: " + ((ReactContextBaseJavaModule) js.getNativeModule("NativeDeviceInfo")).getConstants());
    }
}
