/*
 * Holds shared statics for SMS code: a Handler on the main looper, whose posted work runs on the
 * UI thread, and the parsed SMS content URI.
 */
package com.alrolio.nativecomponents.sendsms;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public abstract class SendSMSPackageKt {
   @NotNull
   static final Handler handler = new Handler(Looper.getMainLooper());
   private static final int REQUEST_CODE = 5235;
   static final Uri uri = Uri.parse("content://sms/");
}
