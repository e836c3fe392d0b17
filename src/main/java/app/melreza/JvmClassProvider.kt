package app.melreza

/**
 * Provides access to a Java [Class].
 */
interface JvmClassProvider {
    /**
     * The [Class] instance for which this object was created.
     */
    fun getJavaClass(): Class<*>
}
