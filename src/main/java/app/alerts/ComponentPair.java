/*
 * Builds activity components for one retained ServiceComponentImpl: it holds the singleton and
 * retained components and creates a new ActivityComponentImpl from them on each build call.
 */
package app.alerts;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ComponentPair implements ActivityComponentBuilder {
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl activityComponent;

	public ComponentPair(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
	}

	@Override
	public final ActivityComponentBuilder activity(Activity activity) {
		// The activity argument is ignored, so the built component does not depend on which
		// activity asked.
		return this;
	}

	@Override
	public final ActivityComponent build() {
		return new ActivityComponentImpl(this.singletonComponent, this.activityComponent);
	}
}
