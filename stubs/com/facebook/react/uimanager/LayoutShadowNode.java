// Stand-in for React Native's com.facebook.react.uimanager.LayoutShadowNode, written for this app's host.
package com.facebook.react.uimanager;

/** The layout node type of SimpleViewManager views (no layout is done by this host). */
public class LayoutShadowNode implements ReactShadowNode {}
