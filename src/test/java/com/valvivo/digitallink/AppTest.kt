/*
 * Robolectric tests of the App's start-up, its stored settings and the socket lifecycle. Each test
 * writes through a SessionPreferences over the same "session" SharedPreferences that AppModule
 * provides, so a fresh instance reads what another one wrote. Translations are held in App's
 * companion and shared between tests, so they are reset after each test.
 */
package com.valvivo.digitallink

import android.app.Activity
import android.util.Log
import com.valvivo.digitallink.di.AppModule
import com.valvivo.digitallink.model.app.*
import common.NumberFormatter
import common.errors.MissingAppConfigException
import okhttp3.*
import okhttp3.mockwebserver.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import session.storage.*
import java.util.concurrent.*
import java.util.Locale
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * This is the App that Robolectric created, so its injection and start-up have already run
     * before any test body.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    private val storage = AppModule.sharedPreferences(app)
    private val preferences = SessionPreferences(DataStore(storage))

    @After
    fun resetTranslations() = App.setTranslations(Translations())

    /**
     * True if this exact warning text was logged at WARN level at any point so far.
     */
    private fun warned(message: String) = ShadowLog.getLogs().any { it.type == Log.WARN && it.msg == message }

    /**
     * The config never requires location and uses the de-DE locale with JPY; only the socket URL
     * varies.
     */
    private fun config(socketUrl: String) = AppConfig(SystemConfig(false, "de-DE", socketUrl), Config(Currency("JPY")))

    @Test
    fun startsFromTheManifestWithNothingStored() {
        listOf(app.appStatusLifecycleCallback, app.globalEventsObserver, app.webSocketConnectionMonitor,
            app.appSettingsRepository, app.intercomInitializer).forEach { assertNotNull(it) }
        // With nothing stored, start-up logs this warning instead of setting up the number
        // formatter.
        assertTrue(warned("Can not init CurrencyFormatter in App, missing appConfig"))
        assertEquals(Translations(), App.getTranslations())
        // Starting an activity turns the foreground flag true, so the monitor tries to connect
        // and, with no config, only logs a warning.
        Robolectric.buildActivity(Activity::class.java).setup()
        assertTrue(warned("Can not connect the socket, missing appConfig"))
    }

    @Test
    fun startRestoresStoredSettings() {
        preferences.appConfig = config("ws://localhost/")
        preferences.lastTranslations = mapOf("validationEmail" to "Ungültige E-Mail", "unknown" to "x")
        // Runs the start-up steps again, because App started before this config was stored.
        app.initCurrencyFormatter()
        app.initTranslations()
        // German groups thousands with a dot, and yen has no fraction digits, so 1234.4 rounds to
        // 1.234.
        assertEquals("1.234", NumberFormatter.format(1234.4))
        // The unknown key is dropped by the mapping, and every other text keeps its empty default.
        assertEquals(Translations(validationEmail = "Ungültige E-Mail"), App.getTranslations())
    }

    @Test
    fun companionSharesTranslationsAndRejectsNull() {
        val companion: App.Companion = App.Companion
        val translations = Translations(doesNotMatch = "No match")
        companion.setTranslations(translations)
        // A null is rejected and leaves the earlier translations in place.
        assertThrows(NullPointerException::class.java) { companion.setTranslations(null) }
        assertSame(translations, App.getTranslations())
    }

    @Test
    fun preferencesSurviveANewInstance() {
        preferences.apply {
            appConfig = config("wss://localhost/")
            savedUserP = "secret"
            lastSuccessfulUsername = "bob"
            biometricUsername = "bob.bio"
            lastTranslations = mapOf("doesNotMatch" to "No match")
            lastNewMessageNotificationId = 7
            appLanguageTag = "de-DE"
        }
        // A second instance over the same SharedPreferences must read back every value the first
        // one wrote.
        val stored = SessionPreferences(DataStore(storage))
        assertEquals(listOf(config("wss://localhost/"), "secret", "bob", "bob.bio", mapOf("doesNotMatch" to "No match"), 7, "de-DE"),
            stored.run { listOf(appConfig, savedUserP, lastSuccessfulUsername, biometricUsername, lastTranslations, lastNewMessageNotificationId, appLanguageTag) })
        // Setting null through one instance removes the key, so the other instance also reads
        // null.
        stored.savedUserP = null
        assertNull(preferences.savedUserP)
    }

    @Test
    fun unsetPreferencesGiveTheirDefaults() {
        // With nothing stored, appConfig throws instead of returning null, and the language tag
        // falls back to the device locale.
        assertThrows(MissingAppConfigException::class.java) { preferences.appConfig }
        assertEquals(Locale.getDefault().toLanguageTag(), preferences.appLanguageTag)
    }

    @Test
    fun locationCheckIsRequiredByConfigOrUntilSkipped() = preferences.run {
        appConfig = config("wss://localhost/")
        // requireLocation is false here, yet the check stays required until it is skipped.
        assertTrue(isLocationCheckRequired())
        setSkipLocationCheck(true)
        assertFalse(isLocationCheckRequired())
        // A config that requires location overrides the earlier skip.
        appConfig = appConfig.copy(system = appConfig.system.copy(requireLocation = true))
        assertTrue(isLocationCheckRequired())
    }

    @Test
    fun doNotAskAgainIsKeptPerTrimmedLowerCasedUsername() = preferences.run {
        // The saved username and the queried one differ in spaces and case, yet the flag is still
        // found.
        lastSuccessfulUsername = " Bob "
        setDoNotAskAgain(true)
        assertTrue(isDoNotAskAgain(" BOB "))
        assertFalse(isDoNotAskAgain("alice"))
    }

    @Test
    fun socketFollowsTheForegroundAndTranslationsEventsAreSavedAndApplied() {
        val server = MockWebServer()
        // Stored before any activity starts, so the first connect already finds the mock server's
        // URL.
        preferences.appConfig = config("ws://${server.hostName}:${server.port}/")
        val serverSockets = LinkedBlockingQueue<WebSocket>()
        val closed = CountDownLatch(1)
        // On the server side, each opened socket is queued, and a close from the client is echoed
        // back and counted.
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                serverSockets.add(webSocket)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                closed.countDown()
            }
        }))
        // Observed after GlobalEventsObserver, so each message taken here has been handled.
        val handled = LinkedBlockingQueue<String>()
        app.webSocketConnectionMonitor.messages.subscribe { handled.add(it) }

        val first = Robolectric.buildActivity(Activity::class.java).setup()
        // The count reaches 2, but only the first change to true opens a socket.
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        val socket = serverSockets.poll(5, SECONDS)
        // Sends from the server, then blocks until the app has handled the message, so later
        // assertions see its effects.
        fun send(event: String) {
            socket.send(event)
            assertEquals(event, handled.poll(5, SECONDS))
        }
        send("""{"type":"translations","translations":{"doesNotMatch":"No match"}}""")
        assertEquals(Translations(doesNotMatch = "No match"), App.getTranslations())
        assertEquals(mapOf("doesNotMatch" to "No match"), preferences.lastTranslations)

        first.stop()
        // One activity is still started, so the socket stays open and no close arrives within a
        // second.
        assertFalse(closed.await(1, SECONDS))
        // This message is received and handled, but its type is not translations, so the
        // translations stay unchanged.
        send("""{"type":"news","translations":{"doesNotMatch":"Other"}}""")
        assertEquals(Translations(doesNotMatch = "No match"), App.getTranslations())
        // The last stop turns the foreground flag false, which closes the socket.
        second.stop()
        assertTrue(closed.await(5, SECONDS))
        // A single upgrade request shows that the second activity start did not open another
        // socket.
        assertEquals(1, server.requestCount)
        server.shutdown()
    }
}
