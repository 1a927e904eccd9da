package com.fenvevo.base.common.affiliate

/** Knows whether a payment was started by an affiliate (partner) app. */
interface AffiliateHelper
