/*
 * Forwards activity results to a SquareReactModule when one is set, and drops them otherwise.
 */
package com.alrolio.nativecomponents.square;

import android.content.Intent;

import org.jetbrains.annotations.Nullable;

public final class SquarePosCallback {
   @Nullable
   private SquareReactModule module;

   public final void setSquarePosModule(@Nullable SquareReactModule module) {
      this.module = module;
   }

   public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      // Reads the field once, so a concurrent setSquarePosModule(null) cannot slip in between the
      // null check and the call.
      SquareReactModule module = this.module;
      if(module != null) {
         module.onActivityResult(requestCode, resultCode, data);
      }

   }
}
