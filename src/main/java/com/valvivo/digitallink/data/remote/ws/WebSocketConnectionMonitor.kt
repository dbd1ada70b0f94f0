/*
 * Follows the foreground flag from AppStatusLifecycleCallback. When the flag changes to true, it
 * opens an OkHttp socket to the stored config's socketUrl and pushes each text message into
 * messages. When it changes to false, it closes that socket with the normal-closure code and drops
 * the reference. Nothing is tracked until start is called. If no app config is stored, connect
 * only logs a warning, so the socket stays null and the next disconnect has nothing to close.
 */
package com.valvivo.digitallink.data.remote.ws

import com.valvivo.digitallink.AppStatusLifecycleCallback
import com.valvivo.digitallink.data.definitions.persistance.AppSettingsRepository
import common.errors.MissingAppConfigException
import io.reactivex.subjects.PublishSubject
import okhttp3.*
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

/** Keeps the socket to appConfig.system.socketUrl open while the app is in the foreground. */
@Singleton
class WebSocketConnectionMonitor @Inject constructor(
    private val appStatusLifecycleCallback: AppStatusLifecycleCallback,
    private val appSettingsRepository: AppSettingsRepository,
    private val okHttpClient: OkHttpClient
) {
    /** Text messages received on the socket. */
    val messages: PublishSubject<String> = PublishSubject.create()
    private var webSocket: WebSocket? = null

    fun start() {
        // distinctUntilChanged collapses repeats such as true, true from two activity starts, so
        // only one socket is opened; the seeded false first calls disconnect, which then finds
        // nothing to close.
        appStatusLifecycleCallback.foreground.distinctUntilChanged().subscribe { if (it) connect() else disconnect() }
    }

    private fun connect() {
        try {
            val request = Request.Builder().url(appSettingsRepository.appConfig.system.socketUrl).build()
            webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
                // OkHttp calls this on its own reader thread, so subscribers to messages run
                // there.
                override fun onMessage(webSocket: WebSocket, text: String) = messages.onNext(text)
            })
        } catch (e: MissingAppConfigException) {
            Timber.w("Can not connect the socket, missing appConfig")
        }
    }

    private fun disconnect() {
        // 1000 is the WebSocket normal-closure status, and the null sends no reason text.
        webSocket?.close(1000, null)
        webSocket = null
    }
}
