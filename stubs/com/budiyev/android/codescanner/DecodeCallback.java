// Stand-in for the budiyev code scanner's com.budiyev.android.codescanner.DecodeCallback (not served).
package com.budiyev.android.codescanner;

import androidx.annotation.NonNull;
import com.google.zxing.Result;

/** Told each code the scanner decodes. */
public interface DecodeCallback {
  void onDecoded(@NonNull Result result);
}
