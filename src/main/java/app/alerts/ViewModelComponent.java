/*
 * Wires the dependencies of thirteen view models for one view-model scope. Each field holds a
 * SwitchingProvider whose integer id selects, inside get, the constructor call or builder for one
 * type. The component passes itself in, so a case can fetch other fields of the same instance.
 * View-model providers are left unwrapped, so every get builds a fresh view model. APIs,
 * repositories, the database and helpers are wrapped in DoubleCheck, built at most once per
 * component and shared by every view model it creates. Dependencies with singleton scope come from
 * the SingletonComponentImpl passed in.
 */
package app.alerts;

import android.content.Context;

import app.account.remote.MyAccountRepoImpl;
import app.account.remote.ProfileApi;
import app.billing.HttpClientConfigurer;
import app.body.BodyApi;
import app.body.BodyWorkoutRepoImpl;
import app.body.DndManager;
import app.body.DurationProviderImpl;
import app.body.GoogleFitStepsRepository;
import app.gift.GiftApi;
import app.gift.GiftRepoImpl;
import app.repository.DurationProvider;
import app.repository.LevelApi;
import app.repository.PlaybackController;
import app.repository.StepsSource;
import app.widget.WidgetService;
import app.widget.WidgetStatusProvider;
import app.gift.GiftRepository;
import hallOfFame.UserProfileService;
import halloffame.HallOfFameApi;
import halloffame.HallOfFameRepoImpl;
import androidx.lifecycle.ViewModel;
import androidx.room.Room;
import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import java.util.Map;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import javax.inject.Provider;
import workout.WorkoutSource;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;

import level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel;
import level.game.feature_body.presentation.viewmodels.BodySectionViewModel;
import level.game.feature_body.presentation.viewmodels.DownloadsViewModel;
import level.game.feature_body.presentation.viewmodels.FavoritesViewModel;
import level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel;
import level.game.feature_body.presentation.viewmodels.StepsCounterViewModel;
import level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel;
import level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel;
import level.game.feature_gift_subscription.presentation.ZaltaLioViewModel;
import level.game.feature_hall_of_fame.presentation.HallOfFameViewModel;
import level.game.feature_mind.presentation.viewmodels.BelreniaViewModel;
import level.game.feature_mind.presentation.viewmodels.CoachListViewModel;
import level.game.feature_my_account.presentation.MyAccountViewModel;
import level.game.retrofit.repository.MyDownloadsDatabase;

public final class ViewModelComponent extends AbstractProviderComponent {
  public SwitchingProvider affirmationViewModelProvider;

  /**
   * Scoped through DoubleCheck, so one Retrofit BodyApi exists per component; only the repository
   * in case 2 consumes it.
   */
  public Provider<BodyApi> bodyApiProvider;

  /**
   * One Room database object per component; a second component builds its own object over the same
   * database name.
   */
  public Provider<MyDownloadsDatabase> databaseProvider;

  /**
   * Typed LevelApi but filled with a BodyWorkoutRepoImpl. This single instance is shared by six
   * view models: body section, downloads, favorites, search, workout details and workout series.
   */
  public Provider<LevelApi> bodyRepositoryProvider;

  public SwitchingProvider bodySectionViewModelProvider;

  public SwitchingProvider belreniaViewModelProvider;

  public SwitchingProvider coachListViewModelProvider;

  public SwitchingProvider downloadsViewModelProvider;

  public SwitchingProvider favoritesViewModelProvider;

  public Provider<GiftApi> giftApiProvider;

  /**
   * One GiftRepoImpl per component, used only by ZaltaLioViewModel in case 9.
   */
  public Provider<GiftRepository> giftRepositoryProvider;

  public SwitchingProvider zaltaLioViewModelProvider;

  /**
   * Holds the Retrofit halloffame.HallOfFameApi built in case 14; it feeds only the repository in
   * case 13.
   */
  public Provider<HallOfFameApi> mindApiProvider;

  /**
   * Its type, ralnolio.api.HallOfFameApi, is a different type from mindApiProvider's; case 13
   * fills it with a HallOfFameRepoImpl that HallOfFameViewModel receives.
   */
  public Provider<ralnolio.api.HallOfFameApi> hallOfFameRepositoryProvider;

  public SwitchingProvider hallOfFameViewModelProvider;

  /**
   * Holds the Retrofit ProfileApi from case 17, used only by the MyAccountRepoImpl built in case
   * 16.
   */
  public Provider<ProfileApi> trackingApiProvider;

  public Provider<UserProfileService> myAccountRepositoryProvider;

  public SwitchingProvider myAccountViewModelProvider;

  public SwitchingProvider searchWorkoutViewModelProvider;

  /**
   * One FitnessOptions per component, read only by the step repository in case 20.
   */
  public Provider<FitnessOptions> fitnessOptionsProvider;

  public Provider<StepsSource> stepsCounterRepositoryProvider;

  public SwitchingProvider stepsCounterViewModelProvider;

  /**
   * This field and the next are filled with a DurationProviderImpl and a DndManager. Together with
   * workoutSourceProvider, they are shared by the workout details and workout series view models
   * of one component.
   */
  public Provider<DurationProvider> workoutRepositoryProvider;

  public Provider<PlaybackController> seriesRepositoryProvider;

  public Provider<WorkoutSource> workoutSourceProvider;

  public SwitchingProvider workoutDetailsViewModelProvider;

  public SwitchingProvider workoutSeriesViewModelProvider;

  /**
   * Creates all 27 providers, ids 0 to 26. SwitchingProvider reads sibling fields only when get
   * runs, so the assignment order here does not matter, as long as no get call happens before the
   * constructor returns.
   */
  public ViewModelComponent(SingletonComponentImpl singletonComponentImpl,
      ServiceComponentImpl serviceComponentImpl) {
    // Unwrapped: each get on this provider constructs a new view model.
    this.affirmationViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 0);
    // DoubleCheck runs the inner get once, caches the result under a lock and returns that same
    // object on every later call.
    this.bodyApiProvider = DoubleCheck.provider(new SwitchingProvider<BodyApi>(singletonComponentImpl, this, 3));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<MyDownloadsDatabase>(singletonComponentImpl, this, 4));
    this.bodyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LevelApi>(singletonComponentImpl, this, 2));
    this.bodySectionViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 1);
    this.belreniaViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 5);
    this.coachListViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 6);
    this.downloadsViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 7);
    this.favoritesViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 8);
    this.giftApiProvider = DoubleCheck.provider(new SwitchingProvider<GiftApi>(singletonComponentImpl, this, 11));
    this.giftRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<GiftRepository>(singletonComponentImpl, this, 10));
    this.zaltaLioViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 9);
    this.mindApiProvider = DoubleCheck.provider(new SwitchingProvider<HallOfFameApi>(singletonComponentImpl, this, 14));
    this.hallOfFameRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ralnolio.api.HallOfFameApi>(singletonComponentImpl, this, 13));
    this.hallOfFameViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 12);
    this.trackingApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonComponentImpl, this, 17));
    this.myAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserProfileService>(singletonComponentImpl, this, 16));
    this.myAccountViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 15);
    this.searchWorkoutViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 18);
    this.fitnessOptionsProvider = DoubleCheck.provider(new SwitchingProvider<FitnessOptions>(singletonComponentImpl, this, 21));
    this.stepsCounterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<StepsSource>(singletonComponentImpl, this, 20));
    this.stepsCounterViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 19);
    this.workoutRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DurationProvider>(singletonComponentImpl, this, 23));
    this.seriesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackController>(singletonComponentImpl, this, 24));
    this.workoutSourceProvider = DoubleCheck.provider(new SwitchingProvider<WorkoutSource>(singletonComponentImpl, this, 25));
    this.workoutDetailsViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 22);
    this.workoutSeriesViewModelProvider = new SwitchingProvider<>(singletonComponentImpl, this, 26);
  }

  /**
   * Keys are fully qualified class names as strings; LazyClassKeyMap answers lookups by Class by
   * matching on the class name, so no listed class has to be loaded to build the map.
   */
  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    // 13 matches the number of put calls below, and buildOrThrow throws if the same name is added
    // twice.
    ImmutableMap.Builder<String, Provider<ViewModel>> builder = ImmutableMap.builderWithExpectedSize(13);
    builder.put("level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel", affirmationViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.BodySectionViewModel", bodySectionViewModelProvider);
    builder.put("level.game.feature_mind.presentation.viewmodels.BelreniaViewModel", belreniaViewModelProvider);
    builder.put("level.game.feature_mind.presentation.viewmodels.CoachListViewModel", coachListViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.DownloadsViewModel", downloadsViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.FavoritesViewModel", favoritesViewModelProvider);
    builder.put("level.game.feature_gift_subscription.presentation.ZaltaLioViewModel", zaltaLioViewModelProvider);
    builder.put("level.game.feature_hall_of_fame.presentation.HallOfFameViewModel", hallOfFameViewModelProvider);
    builder.put("level.game.feature_my_account.presentation.MyAccountViewModel", myAccountViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel", searchWorkoutViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.StepsCounterViewModel", stepsCounterViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel", workoutDetailsViewModelProvider);
    builder.put("level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel", workoutSeriesViewModelProvider);
    return LazyClassKeyMap.of(builder.buildOrThrow());
  }

  /** No view model here takes assisted arguments. */
  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // An empty map, so a lookup for any class finds no assisted factory.
    return ImmutableMap.of();
  }

  /**
   * A single provider class serves every binding: id selects the case in get. An instance that is
   * not wrapped in DoubleCheck rebuilds its object on every call.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonComponentImpl;

    public final ViewModelComponent viewModelComponentImpl;

    /**
     * Fixed at construction; values 0 to 26 have cases, and any other value makes get throw
     * AssertionError.
     */
    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
        ViewModelComponent viewModelComponentImpl, int id) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.viewModelComponentImpl = viewModelComponentImpl;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // For example, bodySectionViewModelProvider (id 1).get() calls bodyRepositoryProvider.get().
      // On the first call that runs case 2, which pulls cases 3 and 4 through their DoubleCheck
      // wrappers. Later calls, including those for ids 7, 8 and 18, reuse the same three cached
      // objects.
      switch (id) {
        case 0: // AffirmationViewModel
        // Both arguments come from singleton-scope providers, so this view model gets objects that
        // outlive the component.
        return ((T) (new AffirmationViewModel(singletonComponentImpl.affirmationApi.get(), singletonComponentImpl.speechRecognizer.get())));

        case 1: // BodySectionViewModel
        return ((T) (new BodySectionViewModel(viewModelComponentImpl.bodyRepositoryProvider.get())));

        case 2: // LevelApi
        // Combines the component-scoped BodyApi and database with three singleton-scope services.
        // Because this case sits behind DoubleCheck, those five gets run only once per component.
        return ((T) (new BodyWorkoutRepoImpl(viewModelComponentImpl.bodyApiProvider.get(), singletonComponentImpl.apiService.get(), viewModelComponentImpl.databaseProvider.get(), singletonComponentImpl.lambdaApi.get(), singletonComponentImpl.errorResults.get())));

        case 3: { // BodyApi
          // Cases 3, 11, 14 and 17 follow the same pattern. A new Retrofit is built over the URL
          // returned by ApiHost.url, with Gson conversion, and the HttpClientConfigurer is applied
          // before build and create.
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.service.example/body/"));
          builder.addConverterFactory(GsonConverterFactory.create());
          HttpClientConfigurer.INSTANCE.configureClient(builder);
          return ((T) (builder.build().create(BodyApi.class)));
        }

        case 4: { // MyDownloadsDatabase
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.contextHolder);
          // Throws NullPointerException when the application context is null, before Room is
          // touched.
          Preconditions.checkNotNullFromProvides(context);
          // Scoped by DoubleCheck, so every repository in this component works against this one
          // database object.
          return ((T) (Room.databaseBuilder(context, MyDownloadsDatabase.class, "note_database").build()));
        }

        case 5: // BelreniaViewModel
        // This view model and CoachListViewModel share the same singleton meditationService.
        return ((T) (new BelreniaViewModel(singletonComponentImpl.meditationService.get(), singletonComponentImpl.widgetService.get())));

        case 6: // CoachListViewModel
        return ((T) (new CoachListViewModel(singletonComponentImpl.meditationService.get())));

        case 7: // DownloadsViewModel
        return ((T) (new DownloadsViewModel(viewModelComponentImpl.bodyRepositoryProvider.get())));

        case 8: // FavoritesViewModel
        return ((T) (new FavoritesViewModel(viewModelComponentImpl.bodyRepositoryProvider.get())));

        case 9: // ZaltaLioViewModel
        // Mixes a singleton payment processor and token factory with the component-scoped gift
        // repository; HallOfFameViewModel and MyAccountViewModel use the same token factory.
        return ((T) (new ZaltaLioViewModel(singletonComponentImpl.paymentProcessor.get(), viewModelComponentImpl.giftRepositoryProvider.get(), singletonComponentImpl.authTokenFactory.get())));

        case 10: // GiftRepository
        // The singleton errorResults object is also passed to the repositories in cases 2, 13 and
        // 16.
        return ((T) (new GiftRepoImpl(singletonComponentImpl.errorResults.get(), viewModelComponentImpl.giftApiProvider.get())));

        case 11: { // GiftApi
          Retrofit.Builder builder = new Retrofit.Builder();
          // Same base-URL argument as cases 14 and 17, but each case builds and keeps its own
          // Retrofit instance.
          builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.service.example/app/"));
          builder.addConverterFactory(GsonConverterFactory.create());
          HttpClientConfigurer.INSTANCE.configureClient(builder);
          return ((T) (builder.build().create(GiftApi.class)));
        }

        case 12: // HallOfFameViewModel
        return ((T) (new HallOfFameViewModel(viewModelComponentImpl.hallOfFameRepositoryProvider.get(), singletonComponentImpl.authTokenFactory.get())));

        case 13: // HallOfFameRepo
        // The repository receives the Retrofit service from case 14 through mindApiProvider.
        return ((T) (new HallOfFameRepoImpl(viewModelComponentImpl.mindApiProvider.get(), singletonComponentImpl.errorResults.get())));

        case 14: { // HallOfFameApi
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.service.example/app/"));
          builder.addConverterFactory(GsonConverterFactory.create());
          HttpClientConfigurer.INSTANCE.configureClient(builder);
          return ((T) (builder.build().create(HallOfFameApi.class)));
        }

        case 15: // MyAccountViewModel
        return ((T) (new MyAccountViewModel(viewModelComponentImpl.myAccountRepositoryProvider.get(), singletonComponentImpl.authTokenFactory.get())));

        case 16: // UserProfileService
        // The repository receives the Retrofit ProfileApi from case 17 through
        // trackingApiProvider.
        return ((T) (new MyAccountRepoImpl(viewModelComponentImpl.trackingApiProvider.get(), singletonComponentImpl.errorResults.get())));

        case 17: { // ProfileApi
          Retrofit.Builder builder = new Retrofit.Builder();
          builder.baseUrl(app.data.model.ApiHost.url("https://api-v5.service.example/app/"));
          builder.addConverterFactory(GsonConverterFactory.create());
          HttpClientConfigurer.INSTANCE.configureClient(builder);
          return ((T) (builder.build().create(ProfileApi.class)));
        }

        case 18: // SearchWorkoutViewModel
        return ((T) (new SearchWorkoutViewModel(viewModelComponentImpl.bodyRepositoryProvider.get())));

        case 19: // StepsCounterViewModel
        return ((T) (new StepsCounterViewModel(viewModelComponentImpl.stepsCounterRepositoryProvider.get())));

        case 20: // StepsSource
        // Receives the scoped FitnessOptions from case 21, so every step source built in this
        // component sees the same options.
        return ((T) (new GoogleFitStepsRepository(viewModelComponentImpl.fitnessOptionsProvider.get())));

        case 21: { // FitnessOptions
          // The context is only checked for null here; it is not passed to the options builder.
          Preconditions.checkNotNullFromProvides(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.contextHolder));
          // The 0 is FitnessOptions.ACCESS_READ, so all six data types (raw and aggregate step
          // count, calories and distance) are requested for read access only.
          FitnessOptions options = FitnessOptions.builder()
              .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, 0)
              .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, 0)
              .addDataType(DataType.TYPE_CALORIES_EXPENDED, 0)
              .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED, 0)
              .addDataType(DataType.TYPE_DISTANCE_DELTA, 0)
              .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, 0).build();
          return ((T) (options));
        }

        case 22: { // WorkoutDetailsViewModel
          // Fetches six dependencies: the four component-scoped ones are the same instances that
          // WorkoutSeriesViewModel receives in case 26, and the two widget objects come from the
          // singleton scope.
          LevelApi bodyRepository = viewModelComponentImpl.bodyRepositoryProvider.get();
          DurationProvider workoutRepository = viewModelComponentImpl.workoutRepositoryProvider.get();
          PlaybackController seriesRepository = viewModelComponentImpl.seriesRepositoryProvider.get();
          WorkoutSource workoutSource = viewModelComponentImpl.workoutSourceProvider.get();
          WidgetStatusProvider widgetStatus = singletonComponentImpl.widgetStatusProvider.get();
          WidgetService widgetService = singletonComponentImpl.widgetService.get();
          // The constructor's argument order differs from the fetch order above, so any change
          // must follow the constructor's signature.
          return ((T) (new WorkoutDetailsViewModel(widgetService, widgetStatus, bodyRepository, seriesRepository, workoutRepository, workoutSource)));
        }

        case 23: { // DurationProvider
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.contextHolder);
          Preconditions.checkNotNullFromProvides(context);
          // Needs the application context, which is checked for null first, like cases 4 and 24.
          return ((T) (new DurationProviderImpl(context)));
        }

        case 24: { // PlaybackController
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.contextHolder);
          Preconditions.checkNotNullFromProvides(context);
          // The PlaybackController binding is filled with a DndManager built on the application
          // context.
          return ((T) (new DndManager(context)));
        }

        case 25: // WorkoutSource
        // A plain constructor call, still cached once per component by its DoubleCheck wrapper.
        return ((T) (new WorkoutSource()));

        case 26: { // WorkoutSeriesViewModel
          LevelApi bodyRepository = viewModelComponentImpl.bodyRepositoryProvider.get();
          WorkoutSource workoutSource = viewModelComponentImpl.workoutSourceProvider.get();
          DurationProvider workoutRepository = viewModelComponentImpl.workoutRepositoryProvider.get();
          PlaybackController seriesRepository = viewModelComponentImpl.seriesRepositoryProvider.get();
          WidgetStatusProvider widgetStatus = singletonComponentImpl.widgetStatusProvider.get();
          WidgetService widgetService = singletonComponentImpl.widgetService.get();
          // Receives the same four scoped instances as case 22, in the same constructor argument
          // order.
          return ((T) (new WorkoutSeriesViewModel(widgetService, widgetStatus, bodyRepository, seriesRepository, workoutRepository, workoutSource)));
        }

        // Reached only for an id outside 0 to 26.
        default: throw new AssertionError(id);
      }
    }
  }
}
