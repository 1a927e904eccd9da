// Stand-in for the budiyev code scanner's com.budiyev.android.codescanner.ErrorCallback (not served).
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;

/** Told when the scanner's camera fails. */
public interface ErrorCallback {
  void onError(@NonNull Throwable thrown);
}
