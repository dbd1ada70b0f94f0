/*
 * Hands the injected App to Intercom.initialize, and does nothing until init is called.
 */
package com.valvivo.digitallink.initializer.intercom

import com.valvivo.digitallink.App
import io.intercom.android.sdk.Intercom
import javax.inject.Inject

class IntercomInitializer @Inject constructor(private val application: App) {
    fun init() = Intercom.initialize(application)
}
