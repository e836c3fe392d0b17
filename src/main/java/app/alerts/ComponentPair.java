package app.alerts;

/**
 * Carries the singleton and service components together to whoever needs both.
 */
public final class ComponentPair {
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl activityComponent;

	public ComponentPair(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
	}
}
