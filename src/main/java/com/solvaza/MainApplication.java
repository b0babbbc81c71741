package com.solvaza;

import android.app.Application;
import android.content.Context;

import com.beefe.picker.PickerViewPackage;
import com.solvaza.reactnative.AppReactPackage;
import com.solvaza.services.MyPushIntentService;
import com.solvaza.services.MyPushService;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.igexin.sdk.PushManager;
import com.mehcode.reactnative.splashscreen.SplashScreenPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecomponent.barcode.RCTCapturePackage;
import com.rnfs.RNFSPackage;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  /**
   * Set in onCreate and read by LocalCache; it stays null until the application has been created,
   * so static callers must run after that.
   */
  public static Context appContext = null;

  private  final ReactNativeHost mReactNativeHost =
    new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // Developer support is off, so the developer menu and reload tools are not available.
      return false;
    }

    @Override
    protected List<ReactPackage> getPackages() {
        return Arrays.<ReactPackage>asList(
            new MainReactPackage(),
            new RCTCapturePackage(),
            new RNFSPackage(),
            new PickerPackage(),
            new PickerViewPackage(),
            new SplashScreenPackage(),
                new AppReactPackage()
      );
    }

    @Override
    protected String getJSMainModuleName() {
      return "index";
    }
  };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // SoLoader must be initialised before React Native loads its native libraries.
        SoLoader.init(this, /* native exopackage */ false);
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        // Push is initialised here, at process start, so push data can arrive even when no
        // activity is open.
        PushManager.getInstance().initialize(this.getApplicationContext(), MyPushService.class);

        // 注册个推 intentService, 用于接收推送数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyPushIntentService.class);
    }
}
