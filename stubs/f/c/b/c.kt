// Stand-in for an obfuscated third-party SDK set-up call; plain: it only lets App start.
@file:JvmName("c")

package f.c.b

import android.content.Context

fun m(context: Context) {}
