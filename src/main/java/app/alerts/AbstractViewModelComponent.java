/*
 * Combines Hilt's fragment component, its view-model factory entry point and FragmentInjector into
 * one abstract base that ViewModelComponentImpl extends.
 */
package app.alerts;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;
import fragment.hilt.FragmentInjector;

public abstract class AbstractViewModelComponent implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentInjector {
}
