package app.alerts;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Keeps both components for later factory calls and builds the view-model component from them.
 */
public final class ServiceFactoryImpl implements ViewModelComponentBuilder {
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl activityComponent;

	/** Constructs an instance backed by the supplied components. */
	public ServiceFactoryImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
	}

	@Override
	public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
		return this;
	}

	@Override
	public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
		return this;
	}

	@Override
	public final dagger.hilt.android.components.ViewModelComponent build() {
		return new ViewModelComponent(this.singletonComponent, this.activityComponent);
	}
}
