/*
 * Builds a SingletonModelStore of SessionModel on top of a SimpleModelStore that uses the
 * "session" key and the given PreferenceStore.
 */
package app.session

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore
import preferences.PreferenceStore

open class SessionModelStore(preferenceStore: PreferenceStore) :
    SingletonModelStore<SessionModel>(
        SimpleModelStore(
            SessionModelFactory,
            "session",
            preferenceStore,
        ),
    ) {
    // Store requires a Factory that simply initializes the model.
    private companion object {
        /**
         * Each invocation returns a new SessionModel.
         */
        val SessionModelFactory: () -> SessionModel = { SessionModel() }
    }
}
