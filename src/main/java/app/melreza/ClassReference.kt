/*
 * Wraps a Java class so that equality and hashing follow that class, and toString notes that
 * Kotlin reflection is unavailable.
 */
package app.melreza

class ClassReference(val jClass: Class<*>) :
    JvmClassProvider {
    override fun getJavaClass(): Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}
