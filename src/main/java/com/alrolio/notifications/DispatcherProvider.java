/*
 * Exposes four coroutine dispatchers behind an interface. DefaultImpls returns the standard
 * kotlinx Dispatchers for each one and never reads its provider argument.
 */
package com.alrolio.notifications;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;

public interface DispatcherProvider {
   @NotNull
   CoroutineDispatcher main();

   /**
    * Named with a trailing underscore because default is a reserved word in Java.
    */
   @NotNull
   CoroutineDispatcher default_();

   @NotNull
   CoroutineDispatcher io();

   @NotNull
   CoroutineDispatcher unconfined();

   abstract class DefaultImpls {
      @NotNull
      public static CoroutineDispatcher main(@NotNull DispatcherProvider provider) {
         // Dispatchers.getMain needs a main dispatcher implementation on the classpath and fails
         // without one.
         return Dispatchers.getMain();
      }

      @NotNull
      public static CoroutineDispatcher default_(@NotNull DispatcherProvider provider) {
         return Dispatchers.getDefault();
      }

      @NotNull
      public static CoroutineDispatcher io(@NotNull DispatcherProvider provider) {
         return Dispatchers.getIO();
      }

      @NotNull
      public static CoroutineDispatcher unconfined(@NotNull DispatcherProvider provider) {
         return Dispatchers.getUnconfined();
      }
   }
}
