/*
 * Exception for a failed JSON-RPC call; its message may be null.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc

class JsonRpcException(message: String?) : Exception(message)
