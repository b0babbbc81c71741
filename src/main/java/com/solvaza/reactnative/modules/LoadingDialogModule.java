package com.solvaza.reactnative.modules;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.solvaza.views.LoadingDialog;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.xtkp.app.R;

/**
 * Holds at most one dialog at a time; show builds a new one only when none is showing, and dismiss
 * clears it.
 */
public class LoadingDialogModule extends ReactContextBaseJavaModule {
    private ReactApplicationContext reactContext;
    private LoadingDialog loadingDialog;

    public LoadingDialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "LoadingDialog";
    }

    @ReactMethod
    public void build(){
        // Builds the dialog only once. setMessage and the setters below use the dialog directly,
        // so build or show must have run first.
        if(loadingDialog == null) {
            loadingDialog = new LoadingDialog(getCurrentActivity(), R.style.dialogStyle);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * 提供方法给js
     * 设置默认的msg
     *
     * @param msg
     */
    @ReactMethod
    public void setMessage(String msg) {
        loadingDialog.setMessage(msg);
    }

    /**
     * 提供方法给js
     * 设置dialog是否可以取消
     *
     * @param isCancelable
     */
    @ReactMethod
    public void setCancelable(boolean isCancelable) {
        loadingDialog.setCancelable(isCancelable);
    }

    /**
     * 提供方法给js
     * Sets whether this dialog is canceled when touched outside the window's
     * bounds. If setting to true, the dialog is set to be cancelable if not
     * already set.
     * 设置是否允许触摸屏幕上dialog以外的部分就取消dialog
     *
     * @param isCanceledOnTouchOutside
     */
    @ReactMethod
    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * 在主线程运行
     * 如果msg为null或者""的话 就取默认初始化的文字
     * @param msg
     */
    @ReactMethod
    public void show(final String msg, final boolean isCancelable, final boolean isCanceledOnTouchOutside) {
        // Dialog work has to happen on the UI thread, while bridge methods are called off it. With
        // no activity in front there is nothing to show it on.
        Activity activity = reactContext.getCurrentActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second show while one is visible is ignored, so the earlier message and flags
                // stay.
                if(loadingDialog != null && loadingDialog.isShowing()){
                    Log.i("LoadingDialogModule", "show -> loading is null or showing");
                    return;
                }
                Log.i("LoadingDialogModule", "show");
                // A fresh dialog is built on every show, so values set through build and the
                // setters are replaced by these arguments.
                loadingDialog = new LoadingDialog(getCurrentActivity(), R.style.dialogStyle);
                loadingDialog.setCancelable(isCancelable);
                loadingDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
                //如果msg不是null或者""
                if (!TextUtils.isEmpty(msg))
                    //更改默认初始化的文字
                    loadingDialog.setMessage(msg);
                loadingDialog.show();
            }
        });
    }

    /**
     * dialog消失
     */
    @ReactMethod
    public void dismiss() {
        // Runs on the UI thread after a show posted before it. Does nothing when no dialog exists;
        // clearing the field lets the next show build a new one.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog != null){
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }
}
