package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's notification message; the stand-in SDK sends none.
 */
public class GTNotificationMessage {
}
