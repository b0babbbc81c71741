package com.solvaza.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FilePaths {
    private static String appDirName = "bwt";

    /**
     * Read once when the class loads, so every path below is fixed for the life of the process.
     */
    public static final File SDCard = Environment.getExternalStorageDirectory(); //获得SD卡路径

    /**
     * 暂存图片
     */
    public static final String DIR_PATH_IMAGE = SDCard + "/" + appDirName + "/image/";
    public static final String PATH_TEMP_IMAGE = SDCard + "/" + appDirName + "/image/" + "tempImage.jpg";

    /**
     * 暂存音频
     */
    public static final String DIR_PATH_AUDIO = SDCard + "/" + appDirName + "/audio/";
    public static final String PATH_TEMP_AUDIO = SDCard + "/" + appDirName + "/audio/" + "tempAudio.amr";

    /**
     * 暂存视频
     */
    public static final String DIR_PATH_VIDEO = SDCard + "/" + appDirName + "/video/";
    public static final String PATH_TEMP_VIDEO = SDCard + "/" + appDirName + "/video/" + "tempVideo.mp4";

    static{
        //创建图片存储目录
        new File(DIR_PATH_IMAGE).mkdirs();
        //创建音频存储目录
        new File(DIR_PATH_AUDIO).mkdirs();
        //创建视频存储目录
        new File(DIR_PATH_VIDEO).mkdirs();
    }

    /**
     * getExternalFilesDir returns null when external storage is unavailable, so this throws a
     * NullPointerException in that case.
     */
    public static String getExternalFilesPath(Context context, String type) {
        return context.getExternalFilesDir(type).getPath();
    }
}
