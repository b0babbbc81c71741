package com.solvaza.common;

import com.solvaza.MainApplication;

/**
 * Every entry lives in the "noticeInfo" preferences file and goes through
 * MainApplication.appContext, so calls only work after the application's onCreate.
 */
public class LocalCache {
    /**
     * 设置推送通知内容Json
     *
     * @param noticeInfoJson
     */
    public static void setNoticeInfoJson(String noticeInfoJson) {
        SharedPreferManager.put(MainApplication.appContext, "noticeInfo", "noticeInfoJson", noticeInfoJson);
    }

    /**
     * 获取推送通知内容Json
     *
     * @return
     */
    public static String getNoticeInfoJson() {
        // Returns an empty string when nothing is stored.
        return SharedPreferManager.get(MainApplication.appContext, "noticeInfo", "noticeInfoJson", "");
    }

    /**
     * 设置个推clientId
     *
     * @param clientId
     */
    public static void setClientId(String clientId) {
        SharedPreferManager.put(MainApplication.appContext, "noticeInfo", "pushClientId", clientId);
    }

    /**
     * 获取个推clientId
     *
     * @return
     */
    public static String getClientId() {
        return SharedPreferManager.get(MainApplication.appContext, "noticeInfo", "pushClientId", "");
    }

    /**
     * 是否收到了通知
     * @return
     */
    public static boolean haveNotify(){
        // Defaults to true when no haveNotify value has been stored yet.
        return SharedPreferManager.getBoolean(MainApplication.appContext, "noticeInfo", "haveNotify", true);
    }

}
