/*
 * Lets a Kotlin one-argument function stand in for java.util.function.Function. apply forwards to
 * invoke unchanged.
 */
package com.s.ad;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object p0) {
        return this.function.invoke(p0);
    }

    private final Function1 function;
}
