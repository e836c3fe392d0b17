/*
 * Fragment-level component that forwards view-model factory requests to its parent
 * ActivityComponentImpl, so fragments use the activity's key list and builders.
 */
package app.alerts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelComponentImpl extends AbstractViewModelComponent {
	public final ActivityComponentImpl activityComponent;

	/** Constructs an instance backed by the supplied activity component. */
	public ViewModelComponentImpl(ActivityComponentImpl activityComponent) {
		super();
		this.activityComponent = activityComponent;
	}

	@Override
	public final void inject() {
		// no-op
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Each call builds a fresh factory through the activity component rather than caching one.
		return this.activityComponent.getHiltInternalFactoryFactory();
	}
}
