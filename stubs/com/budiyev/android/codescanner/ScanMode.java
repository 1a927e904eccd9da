// Stand-in for the budiyev code scanner's com.budiyev.android.codescanner.ScanMode (not served).
package com.budiyev.android.codescanner;

/** SINGLE stops the preview after the first code, CONTINUOUS keeps decoding, PREVIEW decodes nothing. */
public enum ScanMode {
  SINGLE,
  CONTINUOUS,
  PREVIEW
}
