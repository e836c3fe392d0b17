package app.alerts

import android.os.Bundle

/**
 * The bundle initializer that adds no extras, for screens opened without arguments. Java callers
 * use `EmptyBundleInit.INSTANCE` or `EmptyBundleInit.instance`.
 */
object EmptyBundleInit : (Bundle) -> Unit {
    /**
     * As a field, Java can read EmptyBundleInit.instance directly instead of through a getter.
     */
    @JvmField
    val instance: EmptyBundleInit = this

    /**
     * Leaves the bundle exactly as it came in.
     */
    override fun invoke(bundle: Bundle) = Unit
}

/**
 * A second empty bundle initializer, used by the calls that open a screen in a fresh task (home,
 * login); like [EmptyBundleInit] it adds no extras.
 */
object EmptyBundleInitAlt : (Bundle) -> Unit {
    /**
     * A field for Java callers, as in EmptyBundleInit.
     */
    @JvmField
    val instance: EmptyBundleInitAlt = this

    /**
     * Adds nothing to the bundle.
     */
    override fun invoke(bundle: Bundle) = Unit
}
