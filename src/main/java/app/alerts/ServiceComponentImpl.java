package app.alerts;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Per-service component; it memoizes one RetainedLifecycleImpl and hands out pairs pointing back to itself.
 */
public final class ServiceComponentImpl extends AbstractActivityComponent {
	public Provider<ActivityRetainedLifecycle> provider;
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl self;

	@Override
	public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
		return provider.get();
	}

	/** Constructs an instance with the supplied singleton component. */
	public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.self = this;
		// Wrapping in DoubleCheck.provider keeps one instance per component even though the inner provider
		// creates a new one on every call.
		this.provider = DoubleCheck.provider(new NewInstanceProvider<>());
	}

	@Override
	public final ActivityComponentBuilder activityComponentBuilder() {
		return new ComponentPair(this.singletonComponent, this.self);
	}

	/** Provides a new {@link RetainedLifecycleImpl} instance. */
	public static final class NewInstanceProvider<T> implements Provider<T> {
		@Override
		public final T get() {
			return (T) new RetainedLifecycleImpl();
		}
	}
}
