// Stand-in for the obfuscated logging facade that App calls; each call is handed on to the real Timber.
@file:JvmName("a")

package o.a

import timber.log.Timber

/** Plants a tree. */
fun e(tree: Timber.Tree) = Timber.plant(tree)

/** Logs a warning. */
fun f(message: String) = Timber.w(message)

/** Logs an error. */
fun d(throwable: Throwable, message: String) = Timber.e(throwable, message)
