// Stand-in for an obfuscated third-party SDK set-up call; plain: it only lets App start.
package f.e.a

import android.content.Context

class g_2 {
    fun a() {}

    companion object {
        @JvmStatic
        fun d(context: Context) = g_2()
    }
}
