// Stand-in for the Stripe tap-to-pay reader service's binder interface (com.stripe.cots.aidlservice), with the
// method names the app's reader service implements; a plain stand-in for a payment service, written from its callers.
package com.stripe.cots.aidlservice

interface Dashboard {
    fun Dashboard(request: CotsDiscoverReaderRequest): CotsDiscoverReaderResponse
    fun As(request: CotsActivateReaderRequest): CotsActivateReaderResponse
    fun Build(request: CotsDisconnectReaderRequest): CotsDisconnectReaderResponse
    fun Dashboard(request: CotsCollectPaymentMethodRequest): CotsCollectPaymentMethodResponse
    fun As(request: CotsCancelCollectPaymentMethodRequest): CotsCancelCollectPaymentMethodResponse
}
