// Stand-in for the OneSignal SDK's preferences interface: the calls the model store makes.
package com.onesignal.core.internal.preferences

interface IPreferencesService {
    fun getString(store: String, key: String): String?

    fun saveString(store: String, key: String, value: String)
}
