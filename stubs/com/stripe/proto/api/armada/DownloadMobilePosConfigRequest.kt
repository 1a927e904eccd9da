// Stand-in for Stripe's config-download request model (com.stripe.proto.api.armada); a payment server's message.
package com.stripe.proto.api.armada

class DownloadMobilePosConfigRequest
