// Stand-in for the app's server, which cannot be had here: a JSON-RPC 2.0 server on 127.0.0.1 that
// tests and the start example run in-process. It answers from each request and what it was told
// before (profiles, customers flagged for fraud); ETAs go by straight-line distance, and
// /staticmap serves a plain solid PNG of the size asked for.
package com.sellarel.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sellarel.ws.obj.Ws_ETAMatrixResult
import com.sellarel.ws.obj.car.Ws_CarInfo
import com.sellarel.ws.obj.param.Ws_GetProfileInfoParam
import com.sellarel.ws.obj.payment.Ws_CCFraudStatusResult
import com.sellarel.ws.obj.payment.account.Ws_MobileAccount
import com.sellarel.ws.obj.profile.Ws_Profile
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.roundToInt

class AppServerStandIn : AutoCloseable {
    private val gson = Gson()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val profiles = mutableListOf<Ws_Profile>()
    private val flagged = mutableSetOf<Long>()

    val url = "http://127.0.0.1:${http.address.port}"

    init {
        http.createContext("/jsonrpc") { exchange ->
            val request = JsonParser.parseString(exchange.requestBody.reader().readText()).asJsonObject
            val response = JsonObject()
            response.addProperty("jsonrpc", "2.0")
            response.add("id", request["id"])
            try {
                // The app sends each method's argument as a JSON string under "params".
                response.add("result", gson.toJsonTree(answer(request["method"].asString, request["params"].asJsonObject["params"].asString)))
            } catch (e: Exception) {
                val error = JsonObject()
                error.addProperty("code", -32000)
                error.addProperty("message", if (e is IllegalArgumentException) e.message else "Invalid params")
                response.add("error", error)
            }
            reply(exchange, "application/json", response.toString().toByteArray())
        }
        http.createContext("/staticmap") { exchange ->
            val query = exchange.requestURI.query.split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
            val (width, height) = query.getValue("size").split("x").map { it.toInt() * query.getValue("scale").toInt() }
            val png = ByteArrayOutputStream()
            ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png)
            reply(exchange, "image/png", png.toByteArray())
        }
        http.start()
    }

    @Synchronized
    private fun answer(method: String, params: String): Any = when (method) {
        "GetCCFraudStatus" -> {
            val custId = gson.fromJson(params, Ws_GetProfileInfoParam::class.java).custId
            require(custId > 0) { "Invalid customer id $custId" }
            Ws_CCFraudStatusResult(custId, custId in flagged)
        }
        "GetProfileInfo" -> {
            val param = gson.fromJson(params, Ws_GetProfileInfoParam::class.java)
            require(param.email.isNotEmpty()) { "An email is needed" }
            profiles.find { it.email == param.email } ?: createProfile(param.name, param.email)
        }
        "EditCompanyAccount" -> {
            val args = JsonParser.parseString(params).asJsonObject
            val custId = args["custId"].asLong
            require(profiles.any { it.custId == custId }) { "Unknown customer $custId" }
            gson.fromJson(args["account"], Ws_MobileAccount::class.java)
        }
        "GetETAMatrix" -> {
            val args = JsonParser.parseString(params).asJsonObject
            val cars = gson.fromJson(args["cars"], Array<Ws_CarInfo>::class.java)
            Ws_ETAMatrixResult(cars.map { minutes(args["latitude"].asDouble, args["longitude"].asDouble, it.latitude, it.longitude) })
        }
        else -> throw IllegalArgumentException("Method not found: $method")
    }

    /** A new profile with the next customer id. */
    @Synchronized
    fun createProfile(name: String, email: String) = Ws_Profile(profiles.size + 1L, name, email).also { profiles += it }

    @Synchronized
    fun flagForFraud(custId: Long) {
        flagged += custId
    }

    /** The minutes a car at 30 km/h takes along the straight line between the two points. */
    private fun minutes(lat1: Double, lng1: Double, lat2: Double, lng2: Double) =
            (111.2 * hypot(lat2 - lat1, (lng2 - lng1) * cos(Math.toRadians(lat1))) / 30 * 60).roundToInt()

    private fun reply(exchange: HttpExchange, contentType: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    override fun close() = http.stop(0)
}
