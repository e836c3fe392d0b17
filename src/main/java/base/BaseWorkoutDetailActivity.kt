/*
 * Abstract base for the workout details screen. It creates its component manager on first use and
 * injects through WorkoutDetailsInjector from a context-available listener. Its view-model factory
 * is Hilt's activity factory around the superclass's default.
 */
package base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.workouts.WorkoutDetailsInjector
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Hilt-style base of the workout details screen: builds its component once and injects it when its context is ready. */
abstract class BaseWorkoutDetailActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var injected = false

    init {
        addOnContextAvailableListener {
            // Only the first callback injects; later ones on the same instance find the flag set
            // and do nothing.
            if (!injected) {
                injected = true
                (generatedComponent() as WorkoutDetailsInjector).injectWorkoutDetails()
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
