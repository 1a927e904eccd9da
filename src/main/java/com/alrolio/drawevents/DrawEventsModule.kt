/*
 * Exposes the registrar to React Native as the DrawEvents module: start creates a registrar with
 * the given attenuation, and lastDrawEventBetween queries it with times passed as decimal strings.
 */
package com.alrolio.drawevents

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

class DrawEventsModule : ReactContextBaseJavaModule() {
    override fun getName() = "DrawEvents"
    private var registrar: DrawEventRegistrar? = null
    fun reject(promise: Promise?) {
      promise?.reject("1", "Absent draw events")
    }

    @ReactMethod()
    fun lastDrawEventBetween(timestampFromString: String, timestampToString: String, promise: Promise?) {
      // Before start, and whenever the registrar returns 0, the promise is rejected with code "1".
      if (registrar==null) {
        return reject(promise)
      }
      // toLong throws NumberFormatException on non-numeric input.
      val timestampFrom = timestampFromString.toLong()
      val timestampTo = timestampToString.toLong()
      val lastTime = registrar!!.getLastBetweenAndClear(timestampFrom, timestampTo)
      if (lastTime > 0) {
        promise?.resolve(lastTime.toString());
      } else {
        reject(promise)
      }
    }

  @ReactMethod()
  fun start(attenuation: Double) {
    registrar =  DrawEventRegistrar(attenuation)
  }
}
