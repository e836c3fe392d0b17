package app.alerts;

/**
 * Keeps both components for later factory calls; it creates nothing itself.
 */
public final class ServiceFactoryImpl implements zo.a_2 {
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl activityComponent;

	/** Constructs an instance backed by the supplied components. */
	public ServiceFactoryImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
	}
}
