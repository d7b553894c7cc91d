/*
 * A JSON-RPC call with params, whose outcome reaches the callback as data or as an exception.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc

interface JsonRpcClient {
    fun call(method: String, params: Any?, callback: Callback)

    interface Callback {
        fun onSuccess(data: Any?)
        fun onError(caught: JsonRpcException?)
    }
}
