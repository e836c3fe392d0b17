package fragment.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ap.d_2;

import com.google.common.collect.t0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.Set;

import level.game.feature_mind.presentation.fragment.CoachListFragment;

/**
 * Base for a Hilt fragment; it owns the lazily built component and wraps the context so views and
 * view models resolve through it.
 */
public abstract class HiltFragmentBase extends Fragment implements dp.b_2 {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int i2) {
        super(i2);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock make sure only one component
        // manager is ever built, even if several threads ask at once.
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
        // Before attach the base context is null; the wrapper is built over it only when the
        // context fix is disabled.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory original = super.getDefaultViewModelProviderFactory();

        // The entry point supplies the Hilt factory pieces; the default factory is kept as the
        // fallback for view models not bound by Hilt.
        Object entryPoint = ei.j_2.a(ap.a_2.b_2.class, this);
        ap.a_2.c_2 factory = ((ap.a_2.b_2) entryPoint).a();
        factory.getClass();
        getArguments();
        original.getClass();
        zo.a_2 componentBuilder = factory.b;
        Set<String> keySet = factory.a;

        return new d_2(keySet, original, componentBuilder);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);

            // Reads the bound set of flags from the application component; a set holding more than
            // one element is rejected.
            t0_2 flags = ((yo.a_2) ae.d_2.f(super.getContext(), yo.a_2.class)).a();

            boolean hasSingle = (flags.h <= 1);

            boolean hasFlag = !flags.isEmpty();

            Object arg = hasSingle;
            if (!((Boolean) arg).booleanValue())
                throw new java.lang.IllegalStateException(
                        String.format("Cannot bind the flag @DisableFragmentGetContextFix more than once.",
                                new Object[0]));

            // With no flag bound the fix counts as disabled; otherwise the single bound Boolean
            // decides.
            boolean useFallback = false;
            if (!hasFlag) {
                useFallback = true;
            } else {
                Object first = ((com.google.common.collect.a_2) flags.h_4()).next();
                useFallback = ((Boolean) first).booleanValue();
            }
            contextFixDisabled = useFallback;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A wrapper already present means an earlier attach; its unwrapped activity must match
        // this one, so retained fragments fail loudly.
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
        if (!((Boolean) arg).booleanValue())
            throw new java.lang.IllegalStateException(
                    String.format("onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
                            new Object[0]));
        ensureContextWrapper();
        // The guard keeps injection to one run even though both onAttach overloads can fire on one
        // attach.
        if (!injected) {
            injected = true;

            FragmentInjector injector = (FragmentInjector) generatedComponent();
            CoachListFragment typed = ((CoachListFragment) this);

            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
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

        // Inflated views get a context that reaches the fragment component, so views can be
        // injected from it.
        ViewComponentManager.FragmentContextWrapper wrapper = new ViewComponentManager.FragmentContextWrapper(
                inflater,
                this);

        return inflater.cloneInContext(wrapper);
    }
}
