/*
 * Adapts a Kotlin one-argument function to Predicate. A non-Boolean result fails the cast, and a
 * null one fails unboxing.
 */
package com.s.ad;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

final class accessories implements Predicate {
   
   public accessories(Function1 function) {
      this.function = function;
   }

   @Override
   public final boolean test(Object p0) {
      return ((Boolean)this.function.invoke(p0)).booleanValue();
   }

    private final Function1 function;
}
