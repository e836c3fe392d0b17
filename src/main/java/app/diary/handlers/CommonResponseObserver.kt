/*
 * Stateless singleton observer for Resource updates. Because it is an object, the same instance
 * can be registered on several LiveData sources. Only SUCCESS reaches a branch that reads data.
 */
package app.diary.handlers

import androidx.lifecycle.Observer
import app.data.model.Resource
import level.game.model.CommonResponse

object CommonResponseObserver: Observer<Resource<*>?> {
    override fun onChanged(responseDataObject: Resource<*>?) {
        responseDataObject?.let { response: Resource<*> ->
            when (response.status) {
                app.data.model.ResourceStatus.SUCCESS -> {
                    val jsonResponse = response.data as CommonResponse?

                }

                else -> {}
            }
        }
    }

}
