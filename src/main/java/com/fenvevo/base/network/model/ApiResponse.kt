/*
 * Holds a call result as either data or an error message; dataOrNull drops the message.
 */
package com.fenvevo.base.network.model

sealed class ApiResponse<T> {
    class Success<T>(val data: T) : ApiResponse<T>()
    class Error<T>(val message: String) : ApiResponse<T>()

    fun dataOrNull() = when (this) {
        is Success -> data
        is Error -> null
    }
}
