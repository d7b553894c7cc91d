package com.sellarel.jlimomapprototype

import android.content.Context
import android.os.Looper
import com.sellarel.server.AppServerStandIn
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the server stand-in for each test and points the app at it. */
abstract class StandInServerTest {
    protected val server = AppServerStandIn()
    protected val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun pointAppAtServer() {
        Config.serverUrl = server.url
    }

    @After
    fun stopServer() = server.close()

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper, where the server's answers arrive, until the condition holds. */
    protected fun await(condition: () -> Boolean) {
        repeat(500) {
            idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }
}
