// Stand-in for React Native's com.facebook.react.views.image.ReactImageView, written for this app's host.
package com.facebook.react.views.image;

import android.content.Context;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * React Native's image view: a Fresco GenericDraweeView with a default hierarchy. There is no
 * image pipeline: the host sets the image on the hierarchy.
 */
public class ReactImageView extends GenericDraweeView {
  public ReactImageView(Context context) {
    super(context, new GenericDraweeHierarchyBuilder(context.getResources()).build());
  }
}
