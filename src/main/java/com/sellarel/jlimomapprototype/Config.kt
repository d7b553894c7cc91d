package com.sellarel.jlimomapprototype

object Config {
    /** The app's server: the system property jlimo.server, which tests and the start example set. */
    var serverUrl: String = System.getProperty("jlimo.server", "http://localhost:8080")

    /** This slice has no sign-in, so its requests carry an empty token. */
    fun getAuthToken() = ""

    fun getServletUrl() = "$serverUrl/jsonrpc"

    fun getStaticMapUrl() = "$serverUrl/staticmap"
}
