package com.sellarel.jlimomapprototype.utils.database.obj

import com.sellarel.ws.obj.payment.Ws_CreditCardInfo

class CreditCardInfoObj(var creditCardInfo: Ws_CreditCardInfo) {
    var zipCode: String? = null

    /** The id of the saved payment that holds the card; 0 while it is not saved. */
    var id: Long = 0
}
