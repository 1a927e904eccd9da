// Stand-in for Stripe's device description model (com.stripe.proto.model.common).
package com.stripe.proto.model.common

class DeviceInfo
