/*
 * Result of a fraud status call: Success carries the parsed status, and Error carries the failure
 * cause.
 */
package com.sellarel.jlimomapprototype.utils.state

import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult

sealed class JsonRpcState {
    class Success(val ccFraudStatus: Ws_CCFraudStatusResult) : JsonRpcState()
    class Error(val throwable: Throwable) : JsonRpcState()
}
