package com.garlanex.config

/**
 * Told when another Config instance applied a newer configuration.
 */
interface OnConfigUpdateListener {
  fun onConfigUpdate()
}
