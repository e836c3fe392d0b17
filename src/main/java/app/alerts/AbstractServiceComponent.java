/*
 * Bundles the fragment-context flag and retained-component builder entry points with
 * AppInitializer under one abstract base, which SingletonComponentImpl extends to supply app-wide
 * bindings.
 */
package app.alerts;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractServiceComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, AppInitializer {
}
