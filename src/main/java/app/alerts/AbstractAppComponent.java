/*
 * Collects Hilt's activity-component contract, the activity-level view-model and fragment-builder
 * entry points, and the app's per-screen injector interfaces into one abstract base that
 * ActivityComponentImpl extends and fills in.
 */
package app.alerts;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.accountstats.ComponentProvider;
import app.base.OnInjectionReady;
import app.community.CommunityInjector;
import app.zaltalio.ui.ZaltaLioInjector;
import app.injection.BelreniaEntryPoint;
import app.navigation.NavigationInjector;
import app.workoutfeedback.WorkoutFeedbackInjector;
import app.workouts.DownloadsInjector;
import app.workouts.FavoritesInjector;
import app.workouts.SearchWorkoutInjector;
import app.workouts.StepsCounterInjector;
import app.workouts.WorkoutDetailsInjector;
import app.workouts.WorkoutSeriesInjector;
import level.game.feature_hall_of_fame.presentation.HallOfFameInjector;

/**
 * Declares no members of its own, so a concrete subclass must implement every abstract method of
 * these interfaces; adding an injector interface here means adding its method in
 * ActivityComponentImpl.
 */
public abstract class AbstractAppComponent implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, NavigationInjector, DownloadsInjector, FavoritesInjector, SearchWorkoutInjector, StepsCounterInjector, WorkoutDetailsInjector, WorkoutSeriesInjector, ZaltaLioInjector, HallOfFameInjector, BelreniaEntryPoint, ComponentProvider, ActivityInjector, OnInjectionReady, WorkoutFeedbackInjector, CommunityInjector {
}
