/*
 * Mutable account holder: a name and a number, both empty by default.
 */
package com.sellarel.ws.obj.payment.account

class Ws_MobileAccount(var name: String = "", var number: String = "")
