// Stand-in for the OneSignal SDK's model store, kept in the preferences as JSON.
package com.onesignal.common.modeling

import com.onesignal.core.internal.preferences.IPreferencesService
import org.json.JSONArray

open class SimpleModelStore<T : Model>(
    internal val create: () -> T,
    private val name: String,
    private val prefs: IPreferencesService,
) {
    internal val models = mutableListOf<T>()

    init {
        val saved = JSONArray(prefs.getString(name, "models") ?: "[]")
        for (i in 0 until saved.length()) models.add(create().also { it.data = saved.getJSONObject(i); it.onChanged = ::save })
    }

    /**
     * Appends duplicates too, unlike the OneSignal SDK, which first removes a model with the same
     * id.
     */
    fun add(model: T) {
        model.onChanged = ::save
        models.add(model)
        save()
    }

    private fun save() = prefs.saveString(name, "models", JSONArray(models.map { it.data }).toString())
}
