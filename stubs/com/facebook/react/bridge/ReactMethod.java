// Stand-in for React Native's com.facebook.react.bridge.ReactMethod, written for this app's host.
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a native module method that JavaScript may call. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
  /** True for a method JavaScript calls synchronously, getting its return value. */
  boolean isBlockingSynchronousMethod() default false;
}
