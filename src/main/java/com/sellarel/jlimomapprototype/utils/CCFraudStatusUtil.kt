/*
 * Requests a card fraud status over JSON-RPC and reports it to a callback as a JsonRpcState. Each
 * call builds a client from Config, sends the param as JSON under the protocol's args key, and
 * parses the reply with Gson.
 */
package com.sellarel.jlimomapprototype.utils

import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient
import com.sellarel.jlimomapprototype.utils.state.JsonRpcState
import com.sellarel.ws.obj.param.Ws_GetProfileInfoParam
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult

import org.json.JSONObject

class CCFraudStatusUtil {

    /**
     * The block gets Success for a non-null result that parses and Error when it does not parse.
     * A null result never invokes it.
     */
    fun getCCFraudStatus(param: Ws_GetProfileInfoParam,
                         block: (JsonRpcState) -> Unit) {
        // A new client is built per call, so the token and URL that Config holds at call time are
        // the ones used.
        val client = JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl())

        val parameters = JSONObject()
        parameters.put(JLimoProtocol.GetCCFraudStatus.ARGS, GsonUtils.toJson(param))
        client.call(JLimoProtocol.GetCCFraudStatus.METHOD, parameters, object : JsonRpcClient.Callback {
            override fun onSuccess(data: Any?) {
                if (data != null) {
                    try {
                        // The payload is reparsed from its toString form, and any parse failure
                        // becomes an Error instead of escaping the callback.
                        val wsCCFraudStatusResult = GsonUtils.fromJson(data.toString(), Ws_CCFraudStatusResult::class.java)
                        block.invoke(JsonRpcState.Success(wsCCFraudStatusResult))
                    } catch (e: Exception) {
                        block.invoke(JsonRpcState.Error(e))
                    }

                }
            }

            override fun onError(caught: JsonRpcException?) {
                // A null exception still yields an Error, but its throwable has a null message.
                block.invoke(JsonRpcState.Error(Throwable(caught?.message)))
            }

        })
    }
}
