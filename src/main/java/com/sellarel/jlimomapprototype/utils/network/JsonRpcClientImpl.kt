/*
 * Turns a JSON-RPC request into an Observable that, on success, Gson-parses the response into the
 * given class, emits it once and completes. A call or parse failure goes to onError instead. Every
 * subscription builds its own client from Config's current token and URL.
 */
package com.sellarel.jlimomapprototype.utils.network

import com.google.api.client.json.rpc2.JsonRpcRequest
import com.sellarel.jlimomapprototype.Config
import com.sellarel.jlimomapprototype.utils.GsonUtils
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcException
import com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcJavaClient

import io.reactivex.Observable

class JsonRpcClientImpl : JsonRpcClient {

    override fun <T, R> call(request: JsonRpcRequest, gsonConvertClass: Class<T>): Observable<R> {
        return Observable.create { subscriber ->
            val client = JsonRpcJavaClient(Config.getAuthToken(), Config.getServletUrl())
            client.setSerialExecution(true)
            client.call(request.method, request.parameters, object : com.sellarel.jlimomapprototype.utils.jsonrpc.JsonRpcClient.Callback {
                override fun onSuccess(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val result = try {
                        GsonUtils.fromJson(data.toString(), gsonConvertClass) as R
                    } catch (e: Exception) {
                        subscriber.onError(e)
                        // Returning here ends onSuccess, so onNext and onComplete never follow the
                        // error.
                        return
                    }
                    subscriber.onNext(result)
                    subscriber.onComplete()
                }

                override fun onError(caught: JsonRpcException?) {
                    // A null exception produces a Throwable with a null message.
                    subscriber.onError(Throwable(caught?.message))
                }
            })
        }
    }

}
