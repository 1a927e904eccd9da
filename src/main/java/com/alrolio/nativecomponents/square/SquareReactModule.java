package com.alrolio.nativecomponents.square;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the result of the Square Point of Sale activity through SquarePosCallback and emits it
 * to JS as "SquarePosResult" {requestCode, resultCode, data: the result's extras as strings}.
 */
public final class SquareReactModule extends ReactContextBaseJavaModule {
   public SquareReactModule(@NotNull ReactApplicationContext reactContext) {
      super(reactContext);
   }

   @NotNull
   @Override
   public String getName() {
      return "SquareReactModule";
   }

   public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      WritableMap result = Arguments.createMap();
      result.putInt("requestCode", requestCode);
      result.putInt("resultCode", resultCode);
      WritableMap extras = Arguments.createMap();
      Bundle bundle = data != null ? data.getExtras() : null;
      if (bundle != null) {
         for (String key : bundle.keySet()) {
            extras.putString(key, String.valueOf(bundle.get(key)));
         }
      }
      result.putMap("data", extras);
      getReactApplicationContext()
         .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
         .emit("SquarePosResult", result);
   }
}
