// Stand-in for the OneSignal SDK's single-model store over a SimpleModelStore.
package com.onesignal.common.modeling

open class SingletonModelStore<T : Model>(private val store: SimpleModelStore<T>) {
    val model: T
        get() = store.models.firstOrNull() ?: store.create().also(store::add)
}
