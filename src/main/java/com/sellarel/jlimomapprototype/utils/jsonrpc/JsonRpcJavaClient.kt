/*
 * Each call runs on a worker thread: it builds the request, posts it with the token as the
 * Authorization header, reads the whole reply, and turns a reply error or any thrown exception
 * into a JsonRpcException before switching back to the main thread.
 */
package com.sellarel.jlimomapprototype.utils.jsonrpc

import android.os.Handler
import android.os.Looper
import com.sellarel.jlimomapprototype.utils.GsonUtils
import org.json.JSONObject
import org.json.JSONTokener
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Posts JSON-RPC 2.0 requests over HTTP off the main thread and hands the answer's result, or the
 * error's message, to the callback on the main thread.
 */
class JsonRpcJavaClient(private val authToken: String, private val servletUrl: String) : JsonRpcClient {
    /**
     * Both executors are shared by all clients, so serial order holds across every client set to
     * serial.
     */
    private var executor = PARALLEL

    /** When serial, requests go one at a time, in the order they were made. */
    fun setSerialExecution(serial: Boolean) {
        executor = if (serial) SERIAL else PARALLEL
    }

    override fun call(method: String, params: Any?, callback: JsonRpcClient.Callback) {
        executor.execute {
            val answer = try {
                // A JSONObject is sent as it stands; anything else goes through Gson and back into
                // a JSON value.
                val request = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method)
                        .put("params", if (params is JSONObject) params else JSONTokener(GsonUtils.toJson(params)).nextValue())
                val connection = URL(servletUrl).openConnection() as HttpURLConnection
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Authorization", authToken)
                connection.outputStream.use { it.write(request.toString().toByteArray()) }
                val response = JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                // An error object wins over result; a reply with neither gives null data.
                response.optJSONObject("error")?.let { JsonRpcException(it.optString("message")) } ?: response.opt("result")
            } catch (e: Exception) {
                // Network, HTTP status and parse failures all end here.
                JsonRpcException(e.message)
            }
            // The callback runs on the main thread, so it may touch views.
            Handler(Looper.getMainLooper()).post {
                if (answer is JsonRpcException) callback.onError(answer) else callback.onSuccess(answer)
            }
        }
    }

    companion object {
        private val SERIAL: ExecutorService = Executors.newSingleThreadExecutor()
        private val PARALLEL: ExecutorService = Executors.newCachedThreadPool()
    }
}
