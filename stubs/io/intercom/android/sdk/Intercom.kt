// Stand-in for the Intercom support-chat SDK, which can't be had here; plain: it only lets App start.
package io.intercom.android.sdk

import android.app.Application

object Intercom {
    fun initialize(application: Application) {}
}
