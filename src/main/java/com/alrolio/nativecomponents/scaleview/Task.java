package com.alrolio.nativecomponents.scaleview;

/**
 * Unit of work. lastResult is passed untyped, so callers and implementations must agree on its
 * type.
 */
public abstract class Task {
    public abstract void run(Object lastResult);
}
