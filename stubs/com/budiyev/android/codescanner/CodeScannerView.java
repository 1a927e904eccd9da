// Stand-in for the budiyev code scanner's com.budiyev.android.codescanner.CodeScannerView (not served): the view the scanner's camera preview belongs to.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The scanner's view, as a layout declares it. */
public final class CodeScannerView extends FrameLayout {
  public CodeScannerView(Context context) {
    super(context);
  }

  public CodeScannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
