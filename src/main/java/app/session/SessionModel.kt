/*
 * Exposes session state as typed properties stored by key in the Model base. Each getter reads its
 * fixed key and each setter writes the same key. The long and boolean getters also pass a
 * default-provider lambda.
 */
package app.session

import com.onesignal.common.modeling.Model

class SessionModel : Model() {
    var activeDuration: Long
        get() = getLongProperty("activeDuration", ActiveDurationDefault) // Default value.
        set(value) {
            setLongProperty("activeDuration", value)
        }

    var focusTime: Long
        get() = getLongProperty("focusTime", FocusTimeDefault) // Default value.
        set(value) {
            setLongProperty("focusTime", value)
        }

    /**
     * Unlike the other properties, sessionId passes no default provider to its getter.
     */
    var sessionId: String
        get() = getStringProperty("sessionId")
        set(value) {
            setStringProperty("sessionId", value)
        }

    var startTime: Long
        get() = getLongProperty("startTime", StartTimeDefault) // Default value.
        set(value) {
            setLongProperty("startTime", value)
        }

    var isValid: Boolean
        get() = getBooleanProperty("isValid", ValidDefault) // Default value.
        set(value) {
            setBooleanProperty("isValid", value)
        }

    private companion object {
        // Default value providers.
        val ActiveDurationDefault: () -> Long = { 0 }
        /**
         * These lambdas read the clock when they are invoked, not once when the class loads, so
         * each call yields the current timestamp.
         */
        val FocusTimeDefault: () -> Long = { System.currentTimeMillis() }
        val StartTimeDefault: () -> Long = { System.currentTimeMillis() }
        val ValidDefault: () -> Boolean = { false }
    }
}
