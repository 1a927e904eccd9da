/*
 * Holds a pattern that captures the text after package= up to the next semicolon; for example,
 * package=x.y;end yields x.y.
 */
package com.alrolio.nativecomponents.utilities;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public abstract class UtilitiesPackageKt {
   @NotNull
   private static final String ERR_CODE = "URL_INTENT_ERROR";
   @NotNull
   static final Regex regex = new Regex("package=([^;]*)");
}
