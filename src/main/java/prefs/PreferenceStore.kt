package prefs

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

/** The app's settings, all in the one preferences file "dalnono_pref". */
object PreferenceStore {
    const val FILE = "dalnono_pref"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun getString(context: Context, key: String, default: String): String = prefs(context).getString(key, default) ?: default
    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()
    fun saveString(context: Context, key: String, value: String?) = putString(context, key, value)
    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
    fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
    fun saveBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)
    fun getInt(context: Context, key: String, default: Int): Int = prefs(context).getInt(key, default)
    fun contains(context: Context, key: String): Boolean = prefs(context).contains(key)

    /** Writes what was put to disk before returning. */
    fun commit(context: Context) { prefs(context).edit().commit() }
    fun flush(context: Context) = commit(context)

    /** Makes the stored "language" (default "en") the locale of this context's resources and the default one. */
    fun applyLocale(context: Context) {
        val locale = Locale(getString(context, "language", "en"))
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }
    fun applyLanguage(context: Context) = applyLocale(context)
    fun setLocale(context: Context) = applyLocale(context)
    fun updateLocale(context: Context) = applyLocale(context)
    fun syncSettings(context: Context) = applyLocale(context)
    fun apply(context: Context) = applyLocale(context)

    /** The same for the whole app: the application context's resources. */
    fun refreshResources(context: Context) = applyLocale(context.applicationContext)
    fun refresh(context: Context) = refreshResources(context)
    fun initialize(context: Context) = refreshResources(context)
}

/** An Int setting of "dalnono_pref", [default] when it is not set. */
fun Context.getPrefByKey(key: String, default: Int): Int = PreferenceStore.getInt(this, key, default)

fun Context.putPrefByKey(key: String, value: Boolean) = PreferenceStore.putBoolean(this, key, value)
