// Stand-in for React Native's com.facebook.react.uimanager.annotations.ReactProp, written for this app's host.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a view manager method setProp(View view, T value) as the setter of the JavaScript prop
 * name. The defaults are used for a primitive parameter when the prop's value is null (e.g. the
 * prop was removed). See ViewManager.updateProperties.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
  String name();

  boolean defaultBoolean() default false;

  int defaultInt() default 0;

  float defaultFloat() default 0.0f;

  double defaultDouble() default 0.0;
}
