/*
 * Lazily builds one shared T from the argument of the first getInstance call; later arguments are
 * ignored.
 */
package com.alrolio.utilities

open class SingleParamSingletonHolder<out T: Any, in A>(private val constructor: (A) -> T) {

    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        return instance ?: synchronized(this) {
            instance?: constructor(arg).also { instance = it }
        }
    }
}
