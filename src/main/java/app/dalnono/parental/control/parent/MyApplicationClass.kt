/*
 * Sets up process-wide state when the app starts and tracks whether the process is in the
 * foreground. onCreate stores this object in the companion, registers it as a process lifecycle
 * observer, restores the last selected child from preferences and counts one session per process
 * start. onStart and onStop then write app_status true or false as the whole process enters or
 * leaves the foreground. The companion holds the shared state (instance, selectedChild,
 * selectedDevice, profile). Its accessors throw through !! if they are used before onCreate has
 * run.
 */
package app.dalnono.parental.control.parent

import prefs.getPrefByKey
import prefs.putPrefByKey
import helpers.AppHelperUtils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.dalnono.parental.control.parent.models.accountApiResponse.Profile
import app.dalnono.parental.control.parent.models.homeApiRespons.DeviceModel

class MyApplicationClass : Application(), DefaultLifecycleObserver {

    override fun onCreate() {
        super<Application>.onCreate()
        // Must come first: getInstance, application and appContext all throw while instance is
        // still null.
        instance = this

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Observing the process lifecycle makes onStart and onStop below fire once for the whole
        // app, not once per activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // A missing key reads as 0, so selectedChild stays 0 on a first launch.
        selectedChild = getLastSelectedChild()

        // Count the session only once per process start
        if (!AppHelperUtils.hasSyncedFlag) {
            AppHelperUtils.hasSyncedFlag = true
            // The count grows only if getPrefByKey reads the same "dalnono_pref" file written
            // below. For example, a stored 4 becomes 5, and a first launch goes from 0 to 1.
            val count = this.getPrefByKey("SESSION_COUNTS", 0)
            var mCount = count + 1

            AppHelperUtils.journeyCount = mCount

            // Mode 0 is Context.MODE_PRIVATE; apply writes to disk asynchronously.
            val editor: SharedPreferences.Editor = getSharedPreferences("dalnono_pref", 0).edit()
            editor.putInt("SESSION_COUNTS", mCount)
            editor.apply()
        }
    }


    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)

        // A failed preference write is only printed, so lifecycle dispatch carries on.
        try {
            this.putPrefByKey(
                "app_status",
                true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.d("MyApplicationClass", "onStart: ----------")
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)

        try {
            this.putPrefByKey(
                "app_status",
                false
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Log.d("MyApplicationClass", "onStop: ----------")
    }

    fun getLastSelectedChild(): Int {
        return getPrefByKey("last_selected_child", 0)
    }

    /**
     * A value of 0 is ignored, so stored 7 stays 7 after setLastSelectedChild(0); the companion
     * selectedChild is not updated here.
     */
    fun setLastSelectedChild(value: Int) {
        Log.d("setLastSelectedChild", "setSelectedChildHistory: value $value")
        value.let {
            if (value != 0) {
                val editor: SharedPreferences.Editor = getSharedPreferences("dalnono_pref", 0).edit()
                editor.putInt("last_selected_child", it)
                editor.apply()
            }
        }

    }

    companion object {
        @JvmField
        var instance: MyApplicationClass? = null
        @JvmField
        var selectedChild: Int = 0
        /**
         * Starts as an empty DeviceModel, so it is never null.
         */
        var selectedDevice: DeviceModel = DeviceModel()
        var profile: Profile? = null

        // The names other callers use for the same state
        @JvmStatic
        fun getInstance(): MyApplicationClass = instance!!
        val application: MyApplicationClass get() = instance!!
        fun appContext(): Context = instance!!.applicationContext
        fun getSelectedChild(): Int = selectedChild
        /**
         * Writing this changes selectedChild in memory only; nothing is saved to preferences.
         */
        var selectedChildId: Int
            get() = selectedChild
            set(value) { selectedChild = value }
    }


}
