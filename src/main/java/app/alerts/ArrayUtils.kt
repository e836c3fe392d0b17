package app.alerts

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Small list and fragment helpers. */
object ArrayUtils {
    /** The given views as a list (for the inset helpers). */
    @JvmStatic
    fun <T : View> toList(vararg views: T): List<T> = views.toList()

    /**
     * Same as toList; both copy the varargs into a new list.
     */
    @JvmStatic
    fun <T : View> listOfViews(vararg views: T): List<T> = views.toList()

    /**
     * Returns a mutable ArrayList, unlike toList.
     */
    @JvmStatic
    fun <T> arrayListOf(vararg items: T): ArrayList<T> = ArrayList(items.toList())

    /**
     * Shows [fragment] in [containerId]: [mode] "Add" puts it over what is there, anything else
     * ("Replace") replaces it. [args] become its arguments. With [addToBackStack], back returns to
     * the previous state. [flags] is not read; it stays for the callers' argument lists.
     */
    @JvmStatic
    fun addFragment(
        mode: String,
        activity: FragmentActivity,
        fragment: Fragment,
        containerId: Int,
        addToBackStack: Boolean,
        flags: Int,
        args: android.os.Bundle?
    ) {
        // Null args leaves the fragment's existing arguments in place.
        if (args != null) fragment.arguments = args
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Only the exact, case-sensitive "Add" adds; every other value replaces.
        if (mode == "Add") transaction.add(containerId, fragment) else transaction.replace(containerId, fragment)
        // The back-stack entry is named after the class, so popping by name finds the latest entry
        // for that class.
        if (addToBackStack) transaction.addToBackStack(fragment.javaClass.simpleName)
        // commit runs later, not at once, and throws if called after the activity has saved its
        // state.
        transaction.commit()
    }

    // The same transaction under the names other screens use.
    @JvmStatic
    fun startFragment(
        mode: String, activity: FragmentActivity, fragment: Fragment, containerId: Int,
        addToBackStack: Boolean, flags: Int, args: android.os.Bundle?
    ) = addFragment(mode, activity, fragment, containerId, addToBackStack, flags, args)

    @JvmStatic
    fun replaceFragment(
        mode: String, activity: FragmentActivity, fragment: Fragment, containerId: Int,
        addToBackStack: Boolean, flags: Int, args: android.os.Bundle?
    ) = addFragment(mode, activity, fragment, containerId, addToBackStack, flags, args)

    @JvmStatic
    fun loadFragment(
        mode: String, activity: FragmentActivity, fragment: Fragment, containerId: Int,
        addToBackStack: Boolean, flags: Int, args: android.os.Bundle?
    ) = addFragment(mode, activity, fragment, containerId, addToBackStack, flags, args)
}
