package com.solvaza.reactnative.modules;

import android.util.Log;

import com.solvaza.common.FilePaths;
import com.solvaza.utils.ImageUtil;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.util.Date;

public class ImageCompressedModule extends ReactContextBaseJavaModule{
    private ReactContext mContext;
    private Callback callback;
    private String savePath;

    public ImageCompressedModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        Log.i("ImageCompressedModule", "Constructor -> start");
    }

    /**
     * 压缩图片
     * @param path 原始图片的路径
     * @param callback
     */
    @ReactMethod
    public void imageCompressed(String path, final Callback callback){
        path = path.replace("file://", "");
        File file = new File(path);
        // A missing source file is logged and answered with an empty path.
        if (!file.exists()) {
            Log.w("ImageCompressedModule", "压缩图片文件不存在,path:" + path);
            callback.invoke("");
        } else {
            try {
                String newFilePath = FilePaths.getExternalFilesPath(mContext, null) + "/" + new Date().getTime() + ".png";
                String resultPath = "file://" + newFilePath;
                // Target width is half the screen width, for example 540 on a 1080-pixel-wide
                // display.
                ImageUtil.getThumbUploadBitmap(path, newFilePath, getCurrentActivity().getWindowManager().getDefaultDisplay().getWidth() / 2);
                callback.invoke(resultPath);
            } catch (Exception e) {
                // Any failure is printed and answered with an empty path.
                e.printStackTrace();
                callback.invoke("");
            }
        }
    }

    @Override
    public String getName() {
        return "ImageCompressedModule";
    }
}
