/*
 * Tracks how many activities sit between onActivityStarted and onActivityStopped, and emits true
 * while that count is above zero and false once it drops to zero. Only the start and stop
 * callbacks do any work. New subscribers get the latest value at once, and that value is false
 * until an activity starts.
 */
package com.valvivo.digitallink

import android.app.Activity
import android.app.Application
import android.os.Bundle
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/** Counts started activities and publishes whether the app is in the foreground. */
@Singleton
class AppStatusLifecycleCallback @Inject constructor() : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0
    val foreground: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /**
     * Each start and stop emits, even when nothing changes: a second start gives 2 > 0 and emits
     * true again, so consumers filter out the repeats.
     */
    override fun onActivityStarted(activity: Activity) = foreground.onNext(++startedActivities > 0)

    override fun onActivityStopped(activity: Activity) = foreground.onNext(--startedActivities > 0)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
