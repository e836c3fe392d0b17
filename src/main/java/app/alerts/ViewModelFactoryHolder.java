/*
 * Builds fragment components for one activity component: each build returns a new
 * ViewModelComponentImpl wired to the held ActivityComponentImpl.
 */
package app.alerts;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ViewModelFactoryHolder implements FragmentComponentBuilder {
	public final ActivityComponentImpl activityComponent;

	public ViewModelFactoryHolder(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent, ActivityComponentImpl activityRetainedComponent) {
		super();
		// Only the third argument is kept; the singleton and retained components stay reachable
		// through its fields.
		this.activityComponent = activityRetainedComponent;
	}

	@Override
	public final FragmentComponentBuilder fragment(Fragment fragment) {
		// The fragment argument is ignored.
		return this;
	}

	@Override
	public final FragmentComponent build() {
		return new ViewModelComponentImpl(this.activityComponent);
	}
}
