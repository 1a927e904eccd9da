package com.alrolio.reactnativenotifications.core;

/**
 * The channel to the JavaScript side that a push notification may report through; the app
 * passes none.
 */
public class JsIOHelper {
}
