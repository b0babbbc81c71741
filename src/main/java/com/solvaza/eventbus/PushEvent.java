/*
 * Mutable holder for one push message string, which stays null until setMessage sets it.
 */
package com.solvaza.eventbus;

/**
 * 个推通知点击事件
 */
public class PushEvent {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
