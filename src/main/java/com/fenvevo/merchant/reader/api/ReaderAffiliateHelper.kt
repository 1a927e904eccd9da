package com.fenvevo.merchant.reader.api

import com.fenvevo.base.common.affiliate.AffiliateHelper
import com.fenvevo.merchant.reader.models.AffiliateModel
import javax.inject.Inject

/** The reader app's affiliate state, held by the AffiliateModel. */
class ReaderAffiliateHelper @Inject constructor(val affiliateModel: AffiliateModel) : AffiliateHelper
