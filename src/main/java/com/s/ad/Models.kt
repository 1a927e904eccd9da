package com.s.ad

import com.mastercard.terminalsdk.objects.UserInterfaceData
import com.s.config.SessionData

/** A payment opened for [request] with its three injected parts. */
class Payment(val request: Any?, val first: Any?, val second: Any?, val third: Any?)

/** A charge of [accounts] with its two injected parts. */
class Stripe(val accounts: Accounts, val first: Any?, val second: Any?)

/** The card outcome and the message to show for it. */
class Accounts(val outcome: CardOutcome, val message: UserInterfaceData.UIRDMessageID?)

/** A transaction built from a kernel session with its two injected parts. */
class Transaction(val session: SessionData, val first: Any?, val second: Any?)
