package app.callback

import java.util.ArrayList

interface ActivityItemListener {
    /**
     * list is untyped and nullable; callers must cast and check it.
     */
    fun onListUpdated(position: Int, list: ArrayList<*>?)
}
