package app.alerts;

import android.content.Context;
import android.speech.SpeechRecognizer;

import androidx.work.WorkerParameters;

import java.util.List;

import feature.affirmations.data.AffirmationRepoImpl;
import app.billing.AuthTokenFactory;
import app.billing.CommonRepository;
import app.billing.ErrorResults;
import app.billing.HttpClientConfigurer;
import app.billing.NetworkMonitor;
import app.billing.StreakApi;
import app.body.AffirmationApi;
import app.data.model.ApiService;
import app.meditation.MeditationService;
import app.widget.WidgetService;
import app.widget.WidgetStatusProvider;
import level.game.core.data.PaymentProcessor;
import level.game.feature_widget.InitialWorker;
import level.game.feature_widget.StreakWidgetWorker;
import level.game.utils.LevelAppApplication;

/**
 * Application-wide graph; each field is a provider whose slot number picks the object built in
 * SingletonProvider.
 */
public final class SingletonComponentImpl extends AbstractServiceComponent {
	public wq.a_2<ApiService> apiService;
	public final SingletonComponentImpl self;
	public wq.a_2<StreakApi> streakApi;
	public wq.a_2<ErrorResults> errorResults;
	public wq.a_2<WidgetService> widgetService;
	public wq.a_2<Object> initialWorkerFactory;
	public final bp.a_2 contextHolder;
	public wq.a_2<Object> streakWidgetWorkerFactory;
	public wq.a_2<WidgetStatusProvider> widgetStatusProvider;
	public wq.a_2<AuthTokenFactory> authTokenFactory;
	public wq.a_2<AffirmationApi> lambdaApi;
	public wq.a_2<app.api.AffirmationApi> affirmationApi;
	public wq.a_2<SpeechRecognizer> speechRecognizer;
	public wq.a_2<MeditationService> meditationService;
	public wq.a_2<PaymentProcessor> paymentProcessor;

	@Override
	public final SingletonHolder c() {
		return new SingletonHolder(this.self);
	}

	@Override
	public final com.google.common.collect.t0_2 a() {
		// Read only for its side effect of loading the collection class; the value itself is
		// unused.
		int ignored = com.google.common.collect.y_2.c;
		return com.google.common.collect.t0_2.j;
	}

	@Override
	public final void initialize(LevelAppApplication app) {
		// Worker class names alternate with their factory providers.
		Object[] entries = {"level.game.feature_widget.InitialWorker", this.initialWorkerFactory, "level.game.feature_widget.StreakWidgetWorker", this.streakWidgetWorkerFactory};
		// Validates each key and value against null before the map is built.
		w0.n1_2.a("level.game.feature_widget.InitialWorker", this.initialWorkerFactory);
		w0.n1_2.a("level.game.feature_widget.StreakWidgetWorker", this.streakWidgetWorkerFactory);
		com.google.common.collect.s0_2 workerFactories = com.google.common.collect.s0_2.l(2, entries, null);
		e6.a_2 workerFactory = new e6.a_2(workerFactories);
		// The application uses this factory for every WorkManager worker, so a worker absent from
		// the map is not built through here.
		app.workerFactory = workerFactory;
	}

	/** Constructs an instance backed by the supplied context module. */
	public SingletonComponentImpl(bp.a_2 contextHolder) {
		super();
		this.contextHolder = contextHolder;
		this.self = this;
		// Providers are wrapped in ep.a_2.a so every later get() returns one shared instance.
		this.apiService = ep.a_2.a(new SingletonProvider<>(this, 2));
		this.streakApi = ep.a_2.a(new SingletonProvider<>(this, 3));
		this.errorResults = ep.a_2.a(new SingletonProvider<>(this, 4));
		this.widgetService = ep.a_2.a(new SingletonProvider<>(this, 1));
		// Worker factories take a different wrapper from the caching ones, yet the instance check
		// still stops a provider being wrapped twice.
		SingletonProvider initialWorkerFactory = new SingletonProvider<>(this, 0);
		wq.a_2 initialWorkerProvider = initialWorkerFactory;
		Object uninitialized = ep.b_2.c;
		if ((initialWorkerProvider instanceof ep.b_2) || (initialWorkerProvider instanceof ep.a_2)) {
			this.initialWorkerFactory = initialWorkerProvider;
		} else {
			this.initialWorkerFactory = new ep.b_2<>(initialWorkerFactory);
		}
		SingletonProvider streakWidgetWorkerFactory = new SingletonProvider<>(this, 5);
		wq.a_2 streakWidgetWorkerProvider = streakWidgetWorkerFactory;
		if ((streakWidgetWorkerProvider instanceof ep.b_2) || (streakWidgetWorkerProvider instanceof ep.a_2)) {
			this.streakWidgetWorkerFactory = streakWidgetWorkerProvider;
		} else {
			this.streakWidgetWorkerFactory = new ep.b_2<>(streakWidgetWorkerFactory);
		}
		this.widgetStatusProvider = ep.a_2.a(new SingletonProvider<>(this, 6));
		this.authTokenFactory = ep.a_2.a(new SingletonProvider<>(this, 7));
		// lambdaApi is created before affirmationApi, since slot 8 reads lambdaApi when it builds.
		this.lambdaApi = ep.a_2.a(new SingletonProvider<>(this, 9));
		this.affirmationApi = ep.a_2.a(new SingletonProvider<>(this, 8));
		this.speechRecognizer = ep.a_2.a(new SingletonProvider<>(this, 10));
		this.meditationService = ep.a_2.a(new SingletonProvider<>(this, 11));
		this.paymentProcessor = ep.a_2.a(new SingletonProvider<>(this, 12));
	}

	/** Switch-dispatcher that yields the singleton bindings for each provider slot. */
	public static final class SingletonProvider<T> implements wq.a_2<T> {
		public final SingletonComponentImpl owner;
		public final int id;

		public SingletonProvider(SingletonComponentImpl owner, int id) {
			super();
			this.owner = owner;
			this.id = id;
		}

		@Override
		public final T get() {
			SingletonComponentImpl component = this.owner;
			int id = this.id;
			switch (id) {
				case 0:
					return (T) new e6.b_2() {
						@Override
						public final androidx.work.c_2 a(Context context, WorkerParameters params) {
							return new InitialWorker(context, params, SingletonProvider.this.owner.widgetService.get());
						}
					};
				// Slot 1 backs the widgetService field but builds a CommonRepository from the API,
				// streak and error bindings.
				case 1: {
					ApiService apiService = component.apiService.get();
					StreakApi baseApiService = component.streakApi.get();
					ErrorResults responseHandler = component.errorResults.get();
					lr.l_2.f(apiService, "apiService");
					lr.l_2.f(baseApiService, "baseApiService");
					lr.l_2.f(responseHandler, "responseHandler");
					return (T) new CommonRepository(apiService, baseApiService, responseHandler);
				}
				case 2: {
					nw.b0_2.b_2 builder = new nw.b0_2.b_2();
					builder.b(app.data.model.ApiHost.url("https://api-v5.example/app/"));
					// Only this client and slot 9's get the shared HTTP configuration; slot 3
					// builds without it.
					HttpClientConfigurer.configureClient(builder);
					builder.a(ow.a_2.c());
					Object service = builder.c().b(ApiService.class);
					lr.l_2.e(service, "Builder()\n            .b\u2026e(ApiService::class.java)");
					return (T) service;
				}
				case 3: {
					nw.b0_2.b_2 builder = new nw.b0_2.b_2();
					builder.b(app.data.model.ApiHost.url("https://api-v5.example/app/"));
					builder.a(ow.a_2.c());
					Object service = builder.c().b(StreakApi.class);
					lr.l_2.e(service, "Builder()\n            .b\u2026seApiService::class.java)");
					return (T) service;
				}
				case 4:
					return (T) new ErrorResults();
				case 5:
					return (T) new e6.b_2() {
						@Override
						public final androidx.work.c_2 a(Context context, WorkerParameters params) {
							return new StreakWidgetWorker(context, params, SingletonProvider.this.owner.widgetService.get());
						}
					};
				case 6: {
					// Every context slot checks for null first, so a missing application context
					// fails at creation time.
					Context context = component.contextHolder.a;
					t3.a_2.d(context);
					return (T) new NetworkMonitor(context);
				}
				case 7: {
					Context context = component.contextHolder.a;
					t3.a_2.d(context);
					return (T) new AuthTokenFactory(context);
				}
				case 8: {
					ApiService api = component.apiService.get();
					AffirmationApi lambdaApiService = component.lambdaApi.get();
					ErrorResults responseHandler = component.errorResults.get();
					lr.l_2.f(api, "api");
					lr.l_2.f(lambdaApiService, "lambdaApiService");
					lr.l_2.f(responseHandler, "responseHandler");
					return (T) new AffirmationRepoImpl(api, lambdaApiService, responseHandler);
				}
				case 9: {
					nw.b0_2.b_2 builder = new nw.b0_2.b_2();
					HttpClientConfigurer.configureClient(builder);
					builder.b(app.data.model.ApiHost.url("https://lambda-functions-v2.example/"));
					builder.a(ow.a_2.c());
					Object service = builder.c().b(AffirmationApi.class);
					lr.l_2.e(service, "Builder()\n            .a\u2026onApiService::class.java)");
					return (T) service;
				}
				case 10: {
					Context context = component.contextHolder.a;
					t3.a_2.d(context);
					SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context);
					lr.l_2.e(recognizer, "createSpeechRecognizer(context)");
					return (T) recognizer;
				}
				case 11: {
					ApiService apiService = component.apiService.get();
					ErrorResults responseHandler = component.errorResults.get();
					lr.l_2.f(apiService, "apiService");
					lr.l_2.f(responseHandler, "responseHandler");
					return (T) new mind.data.MindMeditationRepoImpl(apiService, responseHandler);
				}
				case 12: {
					Context context = component.contextHolder.a;
					t3.a_2.d(context);
					AuthTokenFactory jwtBuilder = component.authTokenFactory.get();
					lr.l_2.f(jwtBuilder, "jwtBuilder");
					// Product id lists passed as gifts first, then subscriptions, the order the
					// constructor expects.
					List subscriptionIds = wh.d_2.l(new String[]{"level.game.annual", "level.game.halfyear", "level.game.monthly"});
					List giftIds = wh.d_2.l(new String[]{"level.game.gift_six_months_qty1", "level.game.gift_six_months_qty5", "level.game.gift_six_months_qty10"});
					PaymentProcessor processor = new PaymentProcessor(context, giftIds, subscriptionIds, jwtBuilder);
					return (T) processor;
				}
				default:
					throw new AssertionError(id);
			}
		}
	}
}
