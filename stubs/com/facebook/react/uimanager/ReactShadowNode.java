// Stand-in for React Native's com.facebook.react.uimanager.ReactShadowNode, written for this app's host.
package com.facebook.react.uimanager;

/**
 * Type of a view's layout node. This host does no layout of its own, so the type only serves as
 * ViewManager's second type parameter bound.
 */
public interface ReactShadowNode {}
