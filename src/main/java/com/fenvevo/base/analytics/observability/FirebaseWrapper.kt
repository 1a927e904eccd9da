package com.fenvevo.base.analytics.observability

interface FirebaseWrapper {
    fun setUserIdentifier(userIdentifier: String)
}
