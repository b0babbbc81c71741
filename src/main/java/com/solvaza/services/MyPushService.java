/*
 * Subclasses the SDK's PushService unchanged, relying entirely on inherited behaviour.
 */
package com.solvaza.services;

import com.igexin.sdk.PushService;

public class MyPushService extends PushService {
}
