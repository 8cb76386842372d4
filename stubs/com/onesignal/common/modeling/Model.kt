// Stand-in for the OneSignal SDK's model: properties by name, each change told to its store.
package com.onesignal.common.modeling

import org.json.JSONObject

open class Model {
    internal var data = JSONObject()
    internal var onChanged: () -> Unit = {}

    protected fun getLongProperty(name: String, default: () -> Long): Long =
        if (data.has(name)) data.getLong(name) else default()

    protected fun getBooleanProperty(name: String, default: () -> Boolean): Boolean =
        if (data.has(name)) data.getBoolean(name) else default()

    protected fun getStringProperty(name: String): String = data.getString(name)

    protected fun setLongProperty(name: String, value: Long) = set(name, value)

    protected fun setBooleanProperty(name: String, value: Boolean) = set(name, value)

    protected fun setStringProperty(name: String, value: String) = set(name, value)

    /**
     * Every set notifies, even for an unchanged value, unlike the OneSignal SDK, which skips that
     * unless forced.
     */
    private fun set(name: String, value: Any) {
        data.put(name, value)
        onChanged()
    }
}
