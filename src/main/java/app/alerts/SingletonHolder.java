/*
 * Builds retained components for the singleton graph: each build call returns a new
 * ServiceComponentImpl tied to the held SingletonComponentImpl.
 */
package app.alerts;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class SingletonHolder implements ActivityRetainedComponentBuilder {
	public final SingletonComponentImpl singletonComponent;

	/** Constructs a holder that captures the owning singleton component. */
	public SingletonHolder(SingletonComponentImpl singletonComponent) {
		super();
		this.singletonComponent = singletonComponent;
	}

	@Override
	public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
		// The saved-state holder is dropped; the built component does not receive it.
		return this;
	}

	@Override
	public final ActivityRetainedComponent build() {
		return new ServiceComponentImpl(this.singletonComponent);
	}
}
