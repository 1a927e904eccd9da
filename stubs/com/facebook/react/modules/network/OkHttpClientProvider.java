// Stand-in for React Native's com.facebook.react.modules.network.OkHttpClientProvider, written for this app's host.
package com.facebook.react.modules.network;

import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;

/**
 * The app-wide OkHttpClient. It is made on first use by the factory the app set, or else with no
 * connect/read/write timeouts. Setting a factory drops the client made so far, so the next
 * getOkHttpClient() uses the new factory.
 */
public class OkHttpClientProvider {
  private static OkHttpClient sClient;
  private static OkHttpClientFactory sFactory;

  private OkHttpClientProvider() {}

  public static synchronized void setOkHttpClientFactory(OkHttpClientFactory factory) {
    sFactory = factory;
    sClient = null;
  }

  /** The shared client, made by createClient() on first use. */
  public static synchronized OkHttpClient getOkHttpClient() {
    if (sClient == null) {
      sClient = createClient();
    }
    return sClient;
  }

  /** A new client from the factory, or a default one when no factory is set. */
  public static synchronized OkHttpClient createClient() {
    if (sFactory != null) {
      return sFactory.createNewNetworkModuleClient();
    }
    return new OkHttpClient.Builder()
        .connectTimeout(0, TimeUnit.MILLISECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .writeTimeout(0, TimeUnit.MILLISECONDS)
        .build();
  }
}
