/*
 * Logs the merchant out and resets in-memory reader state. logout takes one of two
 * credential-clearing paths, chosen by whether the auth-login toggle is enabled. After either path
 * it nulls the stored country, last merchant code and activation code. clearState is a separate
 * call that resets the affiliate model, the order pad, the reader core and the RPC response
 * listeners; logout does not call it.
 */
package com.fenvevo.merchant.reader.util

import com.fenvevo.identity.auth.api.sso.provider.AuthRequestProvider
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginToggle
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.identitylib.network.rpcActions.rpcActionLogout
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import com.fenvevo.merchant.reader.models.AffiliateModel
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.network.rpcReaderManager

import java.util.Objects

import javax.inject.Inject

class LogoutReaderUtils @Inject constructor(
    private val identityModel: IdentityModel,
    private val identityAuthLoginToggle: IdentityAuthLoginToggle,
    private val readerPreferencesManager: ReaderPreferencesManager,
    private val identityPreferencesManager: IdentityPreferencesManager,
    private val authRequestProvider: AuthRequestProvider,
    private val affiliateModel: AffiliateModel,
    private val rpcReaderManager: rpcReaderManager,
    private val readerCoreManager: ReaderCoreManager
) {

    fun logout() {
        // The toggle is checked on each call, so the path follows its value at logout time.
        if (identityAuthLoginToggle.isEnabled) {
            clearAuthLoginCredentials(identityModel)
        } else {
            @Suppress("DEPRECATION")
            clearOldLoginCredentials(identityModel)
        }

        // These three preference resets run after either credential path, so both kinds of login
        // end with the same cleared preferences.
        identityPreferencesManager.country = null
        identityPreferencesManager.lastLoggedInMerchantCode = null
        readerPreferencesManager.activationCode = null
    }

    fun clearState() {
        affiliateModel.reset()
        // OrderModel is reached through OrderModel.Instance() rather than through the constructor,
        // unlike the other collaborators reset here.
        OrderModel.Instance().clearOrderPad()
        readerCoreManager.reset()
        rpcReaderManager.clearResponseListeners()
    }

    private fun clearAuthLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        // This path only clears the auth flag and the auth request provider; it posts no logout
        // request.
        identityModel.setIsLoggedInWithAuth(false)
        authRequestProvider.clear()
    }

    @Deprecated("")
    @Suppress("DEPRECATION")
    private fun clearOldLoginCredentials(identityModel: IdentityModel) {
        Objects.toString(identityModel)
        // With no access token, no request is posted, but the stored password is still cleared
        // below in every case.
        if (identityModel.accessToken != null) {
            // send logout request with current access token
            rpcReaderManager.postAction(rpcActionLogout())
            // clear access token
            identityModel.clearAccessToken()
        }
        identityPreferencesManager.setPassword(null)
    }

}
