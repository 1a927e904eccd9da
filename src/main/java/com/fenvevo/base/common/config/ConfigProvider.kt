package com.fenvevo.base.common.config

/**
 * What kind of build and app this is.
 */
interface ConfigProvider {
    fun isSdk(): Boolean
    fun isInternalBuild(): Boolean
    val isRegisterApp: Boolean
}
