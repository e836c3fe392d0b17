package app.callback

import java.util.ArrayList

interface StoryCallback {
    /**
     * Both lists are untyped and nullable; callers must cast and check them.
     */
    fun onListUpdated(viewHolderPosition: Int, list: ArrayList<*>?)
    fun onListReplaced(notShowStatusPost: ArrayList<*>?)
}
