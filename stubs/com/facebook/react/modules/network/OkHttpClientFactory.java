// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientFactory, written for this app's host.
package com.facebook.react.modules.network;

import okhttp3.OkHttpClient;

/** Makes the OkHttpClient used by OkHttpClientProvider. */
public interface OkHttpClientFactory {
  OkHttpClient createNewNetworkModuleClient();
}
