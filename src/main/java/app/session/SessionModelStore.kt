package app.session

import com.onesignal.common.modeling.SimpleModelStore
import com.onesignal.common.modeling.SingletonModelStore
import preferences.PreferenceStore

open class SessionModelStore(bucketStorageHelper: PreferenceStore) :
    SingletonModelStore<SessionModel>(
        SimpleModelStore(
            SessionModelFactory,
            "session",
            bucketStorageHelper,
        ),
    ) {
    // Store requires a Factory that simply initializes the model.
    private companion object {
        val SessionModelFactory: () -> SessionModel = { SessionModel() }
    }
}
