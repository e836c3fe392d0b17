package app.task

import androidx.lifecycle.LiveData

/**
 * An observed list, as the DAOs' live queries return it.
 */
typealias LiveDataList<T> = LiveData<List<T>>
