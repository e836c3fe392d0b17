/*
 * Base fragment that connects a fragment to Hilt dependency injection. A lazily built
 * FragmentComponentManager supplies the component. A Hilt context wrapper stands in for the plain
 * context, both in getContext and in layout inflation. The first onAttach casts the component to
 * FragmentInjector and runs inject once. The wrapper is created from the fragment's own context
 * the first time it is needed, and onAttach with an Activity checks that any earlier wrapper
 * belongs to that same activity.
 */
package fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import level.game.feature_mind.presentation.fragment.CoachListFragment;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so injection is attempted at most once, even if inject throws.
     */
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int i2) {
        super(i2);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // A missing host context returns null unless an earlier ensureContextWrapper call has set
        // contextFixDisabled to true.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        Context baseContext = contextWrapper;
        boolean ok;
        if (baseContext != null) {
            // Unwrap down to the hosting activity
            while (baseContext instanceof ContextWrapper && !(baseContext instanceof Activity)) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            ok = baseContext == activity;
        } else {
            ok = true;
        }

        Object arg = ok;
        // A wrapper built for one activity and reused after attaching to a different one fails
        // here with IllegalStateException.
        if (!((Boolean) arg).booleanValue())
            throw new java.lang.IllegalStateException(
                    String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                            new Object[0]));
        ensureContextWrapper();
        if (!injected) {
            injected = true;

            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Only a CoachListFragment instance gets past this cast; any other subclass throws
            // ClassCastException.
            CoachListFragment typed = ((CoachListFragment) this);

            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare an existing wrapper with the new
        // context.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CoachListFragment cast = (CoachListFragment) this;

            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        ViewComponentManager.FragmentContextWrapper wrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
                inflater,
                this);

        // Cloning the inflater with the Hilt wrapper means views inflated through it see the
        // fragment's component context instead of the plain one.
        return inflater.cloneInContext(wrapper);
    }
}
