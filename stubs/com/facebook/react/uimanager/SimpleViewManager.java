// Stand-in for React Native's com.facebook.react.uimanager.SimpleViewManager, written for this app's host.
package com.facebook.react.uimanager;

import android.view.View;

/** A ViewManager for views whose layout is a plain LayoutShadowNode. */
public abstract class SimpleViewManager<T extends View> extends ViewManager<T, LayoutShadowNode> {}
