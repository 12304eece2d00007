/*
 * Each tap is resolved by id name on the current screen. When a click starts another activity,
 * that activity is built from the intent and becomes the screen for later taps, so one property
 * value can walk through several screens. Unknown or hidden names are reported and skipped instead
 * of ending the run, and lastToast makes each toast print only once.
 */
package com.quatania.lamin.wakeupgame

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The app's start in Robolectric, which stands in for Android: launches the activity that the
 * manifest names as launcher, then taps the views named in -Dtaps (id names, comma-separated),
 * printing the screen after the launch and after each tap: texts, images with their left margins
 * (the pin and the balloon move by them) and a new toast.
 * Run: mvn test -Dtest=Start -Dtaps=play,food
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    /**
     * Holds the toast printed last, compared by identity so that the same toast is not printed
     * again after later taps.
     */
    private var lastToast: Toast? = null

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The intent names the launcher activity from the manifest; the !! fails the run if the
        // manifest declares none.
        var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        print(activity)
        // A missing property gives no taps; spaces around names are trimmed and empty entries
        // dropped, so "play,,food " gives two taps.
        for (name in System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
            println("> tap $name")
            val id = activity.resources.getIdentifier(name, "id", app.packageName)
            val view = if (id == 0) null else activity.findViewById<View>(id)
            // isShown is false when the view or any ancestor is hidden, so a tap a player could
            // not make is skipped.
            if (view == null || !view.isShown) {
                println("no view with id name '$name' shown on ${activity.javaClass.simpleName}")
                continue
            }
            view.performClick()
            // If the click started no activity, the current screen stays in use.
            shadowOf(activity).nextStartedActivity?.let { activity = launch(it) }
            print(activity)
        }
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        printTexts(activity.findViewById(android.R.id.content))
        val toast = ShadowToast.getLatestToast()
        if (toast != null && toast !== lastToast) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        lastToast = toast
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown) return
        // Views without an id print nothing themselves, but their children are still walked.
        val name = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else null
        if (view is TextView && name != null) println("$name: ${view.text}")
        if (view is ImageView && name != null) println("$name: image, left margin ${(view.layoutParams as MarginLayoutParams).leftMargin}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
