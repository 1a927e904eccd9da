package com.fenvevo.merchant.reader.webview;

import android.content.Context;

import com.fenvevo.merchant.reader.di.dagger.DaggerHandler;

import dagger.internal.DaggerGenerated;

/**
 * The base that Hilt generates for @AndroidEntryPoint ReaderWebViewFragment, written by hand in
 * its form (no annotation processor runs here): members are injected once, on the first attach,
 * from the reader component.
 */
@DaggerGenerated
public abstract class Hilt_ReaderWebViewFragment extends SafeBaseFragment {
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      DaggerHandler.getReaderComponent().inject((ReaderWebViewFragment) this);
    }
  }
}
