package com.sellarel.ws.obj

class Ws_Address(var city: String? = null, var cityState: String? = null)

/** The ETA in minutes of each car asked about, in the order asked. */
class Ws_ETAMatrixResult(var etas: List<Int> = emptyList())
