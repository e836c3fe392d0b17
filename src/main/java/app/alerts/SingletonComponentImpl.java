/*
 * Acts as the application-wide Hilt component: it owns one provider per shared binding, each
 * backed by a SingletonProvider slot number that selects how the object is built. The constructor
 * wires all providers once; most are DoubleCheck-wrapped so the first get() builds the object and
 * later calls return it, while the two worker-factory slots use SingleCheck. Bindings read each
 * other through these fields, so get() on one slot may build others first, for example slot 1
 * pulls slots 2, 3 and 4. initialize hands the worker factories to the application, and
 * retainedComponentBuilder starts the retained, activity and fragment component chain.
 */
package app.alerts;

import android.content.Context;
import android.speech.SpeechRecognizer;

import app.work.MapWorkerFactory;
import app.work.WorkerProvider;
import androidx.work.ListenableWorker;

import androidx.work.WorkerParameters;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import kotlin.collections.CollectionsKt;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
import kotlin.jvm.internal.Intrinsics;

public final class SingletonComponentImpl extends AbstractServiceComponent {
	/**
	 * Main Retrofit API for the app host; built by slot 2 and shared by the slot 1, 8 and 11
	 * repositories.
	 */
	public Provider<ApiService> apiService;
	public final SingletonComponentImpl self;
	/**
	 * Retrofit StreakApi from slot 3; unlike slot 2, its builder is not passed to
	 * HttpClientConfigurer.
	 */
	public Provider<StreakApi> streakApi;
	/**
	 * Slot 4 always yields ErrorResults.INSTANCE, shared by every repository built here.
	 */
	public Provider<ErrorResults> errorResults;
	/**
	 * Typed as WidgetService but filled by slot 1 with a CommonRepository; both widget workers
	 * take it.
	 */
	public Provider<WidgetService> widgetService;
	/**
	 * Slot 0 factory that creates InitialWorker instances on demand.
	 */
	public Provider<Object> initialWorkerFactory;
	/**
	 * Supplies the application Context to slots 6, 7, 10 and 12.
	 */
	public final ApplicationContextModule contextHolder;
	/**
	 * Slot 5 factory for StreakWidgetWorker, cached like initialWorkerFactory.
	 */
	public Provider<Object> streakWidgetWorkerFactory;
	/**
	 * Filled by slot 6 with a NetworkMonitor on the application context.
	 */
	public Provider<WidgetStatusProvider> widgetStatusProvider;
	/**
	 * Slot 7; one AuthTokenFactory shared by HiltPreviewActivity and the payment processor in slot
	 * 12.
	 */
	public Provider<AuthTokenFactory> authTokenFactory;
	/**
	 * Slot 9 builds the AffirmationApi on the lambda-functions host; read by slot 8.
	 */
	public Provider<AffirmationApi> lambdaApi;
	/**
	 * Slot 8 yields an AffirmationRepoImpl built from slots 2, 9 and 4.
	 */
	public Provider<app.api.AffirmationApi> affirmationApi;
	/**
	 * Slot 10; one SpeechRecognizer created on the application context and reused for every get().
	 */
	public Provider<SpeechRecognizer> speechRecognizer;
	/**
	 * Slot 11; a meditation repository built from the API and error bindings.
	 */
	public Provider<MeditationService> meditationService;
	/**
	 * Slot 12; a PaymentProcessor holding fixed subscription and gift product id lists.
	 */
	public Provider<PaymentProcessor> paymentProcessor;

	@Override
	public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
		// Passes self so every retained component built from the holder resolves bindings against
		// this one singleton graph.
		return new SingletonHolder(this.self);
	}

	@Override
	public final Set<Boolean> getDisableFragmentGetContextFix() {
		// Returns an empty set, so no flag here disables Hilt's fragment getContext fix.
		return ImmutableSet.of();
	}

	@Override
	public final void initialize(LevelAppApplication app) {
		// Worker class names alternate with their factory providers.
		// Validates each key and value against null before the map is built.
		ImmutableMap workerFactories = ImmutableMap.of("level.game.feature_widget.InitialWorker", this.initialWorkerFactory, "level.game.feature_widget.StreakWidgetWorker", this.streakWidgetWorkerFactory);
		MapWorkerFactory workerFactory = new MapWorkerFactory(workerFactories);
		// Stores the factory on the application, so worker creation there goes through the slot 0
		// and 5 providers.
		app.workerFactory = workerFactory;
	}

	/** Constructs an instance backed by the supplied context module. */
	public SingletonComponentImpl(ApplicationContextModule contextHolder) {
		super();
		this.contextHolder = contextHolder;
		this.self = this;
		// Providers are wrapped in DoubleCheck.provider so every later get() returns one shared instance.
		this.apiService = DoubleCheck.provider(new SingletonProvider<>(this, 2));
		this.streakApi = DoubleCheck.provider(new SingletonProvider<>(this, 3));
		this.errorResults = DoubleCheck.provider(new SingletonProvider<>(this, 4));
		// Field order need not follow slot numbers: the constructor calls no get(), so each field
		// only has to be set before its first use.
		this.widgetService = DoubleCheck.provider(new SingletonProvider<>(this, 1));
		SingletonProvider initialWorkerFactory = new SingletonProvider<>(this, 0);
		// SingleCheck caches the first value without DoubleCheck's locking, so two threads racing
		// on the first get() may each build a factory.
		this.initialWorkerFactory = SingleCheck.provider(initialWorkerFactory);
		SingletonProvider streakWidgetWorkerFactory = new SingletonProvider<>(this, 5);
		this.streakWidgetWorkerFactory = SingleCheck.provider(streakWidgetWorkerFactory);
		this.widgetStatusProvider = DoubleCheck.provider(new SingletonProvider<>(this, 6));
		this.authTokenFactory = DoubleCheck.provider(new SingletonProvider<>(this, 7));
		this.lambdaApi = DoubleCheck.provider(new SingletonProvider<>(this, 9));
		this.affirmationApi = DoubleCheck.provider(new SingletonProvider<>(this, 8));
		this.speechRecognizer = DoubleCheck.provider(new SingletonProvider<>(this, 10));
		this.meditationService = DoubleCheck.provider(new SingletonProvider<>(this, 11));
		this.paymentProcessor = DoubleCheck.provider(new SingletonProvider<>(this, 12));
	}

	/** Switch-dispatcher that yields the singleton bindings for each provider slot. */
	public static final class SingletonProvider<T> implements Provider<T> {
		public final SingletonComponentImpl owner;
		/**
		 * Selects the case in get(); numbers are fixed by the constructor, and an unknown one
		 * throws AssertionError.
		 */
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
					// Returns a factory rather than a worker; each create call builds a new
					// InitialWorker and reads widgetService at that moment, so the repository is
					// first built when a worker is.
					return (T) new WorkerProvider<ListenableWorker>() {
						@Override
						public final ListenableWorker create(Context context, WorkerParameters params) {
							return new InitialWorker(context, params, SingletonProvider.this.owner.widgetService.get());
						}
					};
				case 1: {
					// Under DoubleCheck, each of these three bindings is built here on first use
					// if nothing asked for it earlier.
					ApiService apiService = component.apiService.get();
					StreakApi baseApiService = component.streakApi.get();
					ErrorResults responseHandler = component.errorResults.get();
					Intrinsics.checkNotNullParameter(apiService, "apiService");
					Intrinsics.checkNotNullParameter(baseApiService, "baseApiService");
					Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
					return (T) new CommonRepository(apiService, baseApiService, responseHandler);
				}
				case 2: {
					Retrofit.Builder builder = new Retrofit.Builder();
					builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.example/app/"));
					// Configures the client before adding the Gson converter; slot 9 does the same
					// but before setting its base URL.
					HttpClientConfigurer.INSTANCE.configureClient(builder);
					builder.addConverterFactory(GsonConverterFactory.create());
					Object service = builder.build().create(ApiService.class);
					Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .b\u2026e(ApiService::class.java)");
					return (T) service;
				}
				case 3: {
					Retrofit.Builder builder = new Retrofit.Builder();
					// No HttpClientConfigurer call, so StreakApi uses Retrofit's default client
					// setup.
					builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.example/app/"));
					builder.addConverterFactory(GsonConverterFactory.create());
					Object service = builder.build().create(StreakApi.class);
					Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .b\u2026seApiService::class.java)");
					return (T) service;
				}
				case 4:
					return (T) ErrorResults.INSTANCE;
				case 5:
					return (T) new WorkerProvider<ListenableWorker>() {
						@Override
						public final ListenableWorker create(Context context, WorkerParameters params) {
							return new StreakWidgetWorker(context, params, SingletonProvider.this.owner.widgetService.get());
						}
					};
				case 6: {
					// Each context-based slot asks the module for the application context and
					// throws if it is null.
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
					Preconditions.checkNotNullFromProvides(context);
					return (T) new NetworkMonitor(context);
				}
				case 7: {
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
					Preconditions.checkNotNullFromProvides(context);
					return (T) new AuthTokenFactory(context);
				}
				case 8: {
					ApiService api = component.apiService.get();
					AffirmationApi lambdaApiService = component.lambdaApi.get();
					ErrorResults responseHandler = component.errorResults.get();
					Intrinsics.checkNotNullParameter(api, "api");
					Intrinsics.checkNotNullParameter(lambdaApiService, "lambdaApiService");
					Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
					return (T) new AffirmationRepoImpl(api, lambdaApiService, responseHandler);
				}
				case 9: {
					Retrofit.Builder builder = new Retrofit.Builder();
					HttpClientConfigurer.INSTANCE.configureClient(builder);
					builder.baseUrl(app.data.model.ApiHost.url("https://lambda-functions-v2.example/"));
					builder.addConverterFactory(GsonConverterFactory.create());
					Object service = builder.build().create(AffirmationApi.class);
					Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .a\u2026onApiService::class.java)");
					return (T) service;
				}
				case 10: {
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
					Preconditions.checkNotNullFromProvides(context);
					SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(context);
					Intrinsics.checkNotNullExpressionValue(recognizer, "createSpeechRecognizer(context)");
					return (T) recognizer;
				}
				case 11: {
					ApiService apiService = component.apiService.get();
					ErrorResults responseHandler = component.errorResults.get();
					Intrinsics.checkNotNullParameter(apiService, "apiService");
					Intrinsics.checkNotNullParameter(responseHandler, "responseHandler");
					return (T) new mind.data.MindMeditationRepoImpl(apiService, responseHandler);
				}
				case 12: {
					Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder);
					Preconditions.checkNotNullFromProvides(context);
					AuthTokenFactory jwtBuilder = component.authTokenFactory.get();
					Intrinsics.checkNotNullParameter(jwtBuilder, "jwtBuilder");
					// Product ids are fixed here; adding a plan means adding its id to one of
					// these lists.
					List subscriptionIds = CollectionsKt.listOf(new String[]{"level.game.annual", "level.game.halfyear", "level.game.monthly"});
					List giftIds = CollectionsKt.listOf(new String[]{"level.game.gift_six_months_qty1", "level.game.gift_six_months_qty5", "level.game.gift_six_months_qty10"});
					// Gift ids are passed before subscription ids, the reverse of the order they
					// are declared in.
					PaymentProcessor processor = new PaymentProcessor(context, giftIds, subscriptionIds, jwtBuilder);
					return (T) processor;
				}
				default:
					// Reached only for a SingletonProvider built with an id outside 0 to 12; the
					// id becomes the error message.
					throw new AssertionError(id);
			}
		}
	}
}
