package app.alerts;

/**
 * Per-service component; it memoizes one ap.f_2 and hands out pairs pointing back to itself.
 */
public final class ServiceComponentImpl extends AbstractActivityComponent {
	public wq.a_2<wo.a_2> provider;
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl self;

	@Override
	public final wo.a_2 a() {
		return provider.get();
	}

	/** Constructs an instance with the supplied singleton component. */
	public ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.self = this;
		// Wrapping in ep.a_2.a keeps one instance per component even though the inner provider
		// creates a new one on every call.
		this.provider = ep.a_2.a(new NewInstanceProvider<>());
	}

	@Override
	public final ComponentPair b() {
		return new ComponentPair(this.singletonComponent, this.self);
	}

	/** Provides a new {@link ap.f_2} instance. */
	public static final class NewInstanceProvider<T> implements wq.a_2<T> {
		@Override
		public final T get() {
			return (T) new ap.f_2();
		}
	}
}
