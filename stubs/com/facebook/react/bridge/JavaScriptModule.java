// Stand-in for React Native's com.facebook.react.bridge.JavaScriptModule, written for this app's host.
package com.facebook.react.bridge;

/**
 * Marker for interfaces whose calls go to JavaScript. ReactContext.getJSModule hands out a proxy of
 * such an interface; the host decides where its calls end up (ReactContext.setJSModuleHandler).
 */
public interface JavaScriptModule {}
