/*
 * Mutable customer profile: id, name and email, defaulting to zero and empty.
 */
package com.sellarel.ws.obj.profile

class Ws_Profile(var custId: Long = 0, var name: String = "", var email: String = "")
