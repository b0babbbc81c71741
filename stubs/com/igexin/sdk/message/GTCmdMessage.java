package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's command result; the stand-in SDK sends none.
 */
public class GTCmdMessage {
}
