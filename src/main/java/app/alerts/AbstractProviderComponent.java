/*
 * Joins Hilt's view-model component with the entry point that supplies view-model factories, as
 * one abstract base type.
 */
package app.alerts;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractProviderComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
