package com.sellarel.ws.obj.payment

class Ws_CCFraudStatusResult(var custId: Long = 0, var fraud: Boolean = false)

/** A card; acctName names the company account it was added for, if any. */
class Ws_CreditCardInfo(var number: String? = null, var cvv: String? = null, var expire: String? = null, var acctName: String? = null)
