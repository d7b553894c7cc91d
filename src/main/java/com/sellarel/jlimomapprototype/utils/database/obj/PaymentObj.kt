package com.sellarel.jlimomapprototype.utils.database.obj

import com.sellarel.ws.obj.payment.account.Ws_MobileAccount

/** A saved payment: a company account or a credit card, listed by its display string. */
class PaymentObj(var id: Long = 0, var displayStr: String? = null, var account: Ws_MobileAccount? = null, var creditCardInfo: CreditCardInfoObj? = null)
