package com.alrolio.nativecomponents.scaleview;

/**
 * Unit of work. lastResult has the type that the task is declared with.
 */
public abstract class Task<T> {
    public abstract void run(T lastResult);
}
