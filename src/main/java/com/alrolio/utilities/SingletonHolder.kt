/*
 * Lazily creates one shared T, calling the constructor at most once.
 */
package com.alrolio.utilities

open class SingletonHolder<out T: Any>(private val constructor: () -> T) {

    /**
     * Volatile, so an instance written under the lock is seen by threads that read it without
     * locking.
     */
    @Volatile
    private var instance: T? = null

    fun getInstance(): T {
        return instance ?: synchronized(this) {
            instance ?: constructor().also { instance = it }
        }
    }
}
