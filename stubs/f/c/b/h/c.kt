// Stand-in for an obfuscated third-party SDK set-up call; plain: it only lets App start.
package f.c.b.h

class c {
    fun d(enabled: Boolean) {}

    companion object {
        @JvmStatic
        fun a() = c()
    }
}
