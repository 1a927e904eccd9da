// Stand-in for React Native's com.facebook.react.bridge.PromiseImpl, written for this app's host.
package com.facebook.react.bridge;

/**
 * A Promise over two callbacks. resolve(value) invokes resolve.invoke(value). Every reject invokes
 * reject.invoke(error) where error is a WritableNativeMap {code, message} (plus "userInfo" when one
 * is given): a null code becomes "EUNSPECIFIED", a null message the throwable's message, and with
 * neither "Error not specified.". The promise settles once: later resolve/reject calls are ignored.
 */
public class PromiseImpl implements Promise {
  static final String DEFAULT_CODE = "EUNSPECIFIED";
  static final String DEFAULT_MESSAGE = "Error not specified.";

  private Callback mResolve;
  private Callback mReject;

  public PromiseImpl(Callback resolve, Callback reject) {
    mResolve = resolve;
    mReject = reject;
  }

  @Override
  public void resolve(Object value) {
    Callback resolve;
    synchronized (this) {
      resolve = mResolve;
      settle();
    }
    if (resolve != null) {
      resolve.invoke(value);
    }
  }

  @Override
  public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
    Callback reject;
    synchronized (this) {
      reject = mReject;
      settle();
    }
    if (reject == null) {
      return;
    }
    if (message == null && throwable != null) {
      message = throwable.getMessage();
    }
    WritableNativeMap error = new WritableNativeMap();
    error.putString("code", code != null ? code : DEFAULT_CODE);
    error.putString("message", message != null ? message : DEFAULT_MESSAGE);
    if (userInfo != null) {
      error.putMap("userInfo", userInfo);
    }
    reject.invoke(error);
  }

  private void settle() {
    mResolve = null;
    mReject = null;
  }
}
