// Stand-in for an obfuscated third-party SDK set-up call; plain: it only lets App start.
@file:JvmName("a")

package f.d.a

import android.content.Context

fun a(context: Context) {}
