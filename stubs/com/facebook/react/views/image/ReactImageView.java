// Stand-in for React Native's com.facebook.react.views.image.ReactImageView, written for this app's host.
package com.facebook.react.views.image;

import android.content.Context;
import android.widget.ImageView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;

/**
 * React Native's image view. It shows its GenericDraweeHierarchy's top-level drawable, so the
 * image set on the hierarchy (setImage) is drawn with the hierarchy's actual-image scale type, and
 * image alpha applies to it. There is no image pipeline: the host sets the image.
 */
public class ReactImageView extends ImageView {
  private final GenericDraweeHierarchy mHierarchy;

  public ReactImageView(Context context) {
    super(context);
    mHierarchy = new GenericDraweeHierarchy();
    // The top-level drawable has no intrinsic size: FIT_XY makes it fill the view's content box.
    super.setScaleType(ImageView.ScaleType.FIT_XY);
    super.setImageDrawable(mHierarchy.getTopLevelDrawable());
  }

  public GenericDraweeHierarchy getHierarchy() {
    return mHierarchy;
  }
}
