/*
 * Bound no-argument property reference whose value is the simple name of the receiver's runtime
 * class.
 */
package app.reflect

import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KCallable

class ClassSimpleNameReference(
    receiver: Any?,
    owner: Class<out Any?>,
    name: String,
    descriptor: String,
    flags: Int
) : PropertyReference0(receiver, owner, name, descriptor, flags) {

    override fun get(): Any? = receiver.javaClass.simpleName
    /**
     * Returns itself, so reflective access resolves to this reference rather than a separately
     * computed callable.
     */
    override fun computeReflected(): KCallable<*> {
        return this
    }
}
