package app.alerts;

/**
 * Keeps only the activity-retained component; the singleton and service arguments are dropped.
 */
public final class ViewModelFactoryHolder {
	public final ActivityComponentImpl activityComponent;

	public ViewModelFactoryHolder(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent, ActivityComponentImpl activityRetainedComponent) {
		super();
		this.activityComponent = activityRetainedComponent;
	}
}
