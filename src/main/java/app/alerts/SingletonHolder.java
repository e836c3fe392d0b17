package app.alerts;

public final class SingletonHolder {
	public final SingletonComponentImpl singletonComponent;

	/** Constructs a holder that captures the owning singleton component. */
	public SingletonHolder(SingletonComponentImpl singletonComponent) {
		super();
		this.singletonComponent = singletonComponent;
	}
}
