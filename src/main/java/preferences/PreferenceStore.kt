/*
 * Backs the preferences interface with private Android shared preferences, one file per store
 * name; a missing key reads as null and writes are applied asynchronously.
 */
package preferences

import android.content.Context
import com.onesignal.core.internal.preferences.IPreferencesService

class PreferenceStore(private val context: Context) : IPreferencesService {
    override fun getString(store: String, key: String): String? = prefs(store).getString(key, null)

    override fun saveString(store: String, key: String, value: String) {
        prefs(store).edit().putString(key, value).apply()
    }

    private fun prefs(store: String) = context.getSharedPreferences(store, Context.MODE_PRIVATE)
}
