/*
 * Mutable argument holder with defaults, sent with fraud-status and profile requests.
 */
package com.sellarel.ws.obj.param

class Ws_GetProfileInfoParam(var custId: Long = 0, var name: String = "", var email: String = "")
