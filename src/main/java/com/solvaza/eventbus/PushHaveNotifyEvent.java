package com.solvaza.eventbus;

/**
 * 个推是否有通知事件
 */
public class PushHaveNotifyEvent {
}
