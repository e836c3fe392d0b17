package app.alerts;

import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import level.game.feature_gift_subscription.ZaltaLioActivity;
import level.game.feature_hall_of_fame.presentation.HallOfFameActivity;
import level.game.utils.HiltPreviewActivity;

/**
 * Wires activities from singleton bindings and exposes the view-model key set; the feature
 * injector hooks all do nothing.
 */
public final class ActivityComponentImpl extends AbstractAppComponent {
	public final SingletonComponentImpl singletonComponent;
	public final ServiceComponentImpl activityComponent;
	public final ActivityComponentImpl self;

	@Override
	public final void injectHallOfFameActivity(HallOfFameActivity activity) {
		// Each get() returns the one cached instance, so all activities share the same provider.
		activity.widgetStatusProvider = this.singletonComponent.widgetStatusProvider.get();
	}

	@Override
	public final void inject(ZaltaLioActivity activity) {
		activity.widgetStatusProvider = this.singletonComponent.widgetStatusProvider.get();
	}

	@Override
	public final void inject(HiltPreviewActivity activity) {
		activity.jwtBuilder = this.singletonComponent.authTokenFactory.get();
	}

	/** Constructs an instance with the supplied singleton and service components. */
	public ActivityComponentImpl(SingletonComponentImpl singletonComponent, ServiceComponentImpl activityComponent) {
		super();
		this.singletonComponent = singletonComponent;
		this.activityComponent = activityComponent;
		// Stored so factories created later can be handed this exact component.
		this.self = this;
	}

	/**
	 * Every inject hook below is empty; screens using these injectors receive no fields from here.
	 */
	@Override
	public final void injectNavigation() {
		// no-op
	}

	@Override
	public final void injectDownloads() {
		// no-op
	}

	@Override
	public final void injectFavorites() {
		// no-op
	}

	@Override
	public final void injectSearchWorkout() {
		// no-op
	}

	@Override
	public final void injectStepsCounter() {
		// no-op
	}

	@Override
	public final void injectWorkoutDetails() {
		// no-op
	}

	@Override
	public final void injectWorkoutSeries() {
		// no-op
	}

	@Override
	public final void inject() {
		// no-op
	}

	@Override
	public final void generatedComponent() {
		// no-op
	}

	@Override
	public final void onReady() {
		// no-op
	}

	@Override
	public final void injectWorkoutFeedback() {
		// no-op
	}

	@Override
	public final void injectCommunity() {
		// no-op
	}

	/**
	 * Fully qualified view-model class names; a view model missing from this set gets no factory
	 * binding.
	 */
	public final ImmutableSet<String> getViewModelKeys() {
		return ImmutableSet.of("level.game.feature_affirmations.presentation.viewmodels.AffirmationViewModel",
				"level.game.feature_body.presentation.viewmodels.BodySectionViewModel",
				"level.game.feature_mind.presentation.viewmodels.BelreniaViewModel",
				"level.game.feature_mind.presentation.viewmodels.CoachListViewModel",
				"level.game.feature_body.presentation.viewmodels.DownloadsViewModel",
				"level.game.feature_body.presentation.viewmodels.FavoritesViewModel",
				new String[]{"level.game.feature_gift_subscription.presentation.ZaltaLioViewModel",
				"level.game.feature_hall_of_fame.presentation.HallOfFameViewModel",
				"level.game.feature_my_account.presentation.MyAccountViewModel",
				"level.game.feature_body.presentation.viewmodels.SearchWorkoutViewModel",
				"level.game.feature_body.presentation.viewmodels.StepsCounterViewModel",
				"level.game.feature_body.presentation.viewmodels.WorkoutDetailsViewModel",
				"level.game.feature_body.presentation.viewmodels.WorkoutSeriesViewModel"});
	}

	@Override
	public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
		// Pairs the key set with a fresh service factory on every call; nothing is cached.
		ImmutableSet<String> viewModelKeys = this.getViewModelKeys();
		// Hilt takes the keys as a class-keyed map whose classes are loaded by name on first use.
		Map<String, Boolean> keyMap = new HashMap<>();
		for (String key : viewModelKeys) {
			keyMap.put(key, Boolean.TRUE);
		}
		ServiceFactoryImpl serviceFactoryImpl = new ServiceFactoryImpl(this.singletonComponent, this.activityComponent);
		return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(keyMap), serviceFactoryImpl);
	}

	@Override
	public final FragmentComponentBuilder fragmentComponentBuilder() {
		return new ViewModelFactoryHolder(this.singletonComponent, this.activityComponent, this.self);
	}

	public final ViewModelComponentBuilder getViewModelComponentBuilder() {
		ServiceFactoryImpl serviceFactoryImpl = new ServiceFactoryImpl(this.singletonComponent, this.activityComponent);
		return serviceFactoryImpl;
	}
}
