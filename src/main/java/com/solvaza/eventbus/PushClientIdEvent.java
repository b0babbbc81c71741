/*
 * Mutable holder for one push client id, which stays null until setClientId is called.
 */
package com.solvaza.eventbus;

/**
 * 个推clientId事件
 */
public class PushClientIdEvent {
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
