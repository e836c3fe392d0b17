/*
 * Routes each view model request by class name. Names in the injected set go to an
 * InjectingViewModelFactory built from the entry point, and all others go to the delegate factory.
 * fromActivity takes the name set and the entry point from the activity's component and uses the
 * owner as the delegate.
 */
package app.viewmodel.factory;

import android.app.Activity;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.u0_2;

import com.google.common.collect.s0_2;
import com.google.common.collect.y_2;

import app.alerts.ServiceFactoryImpl;
import service.ComponentUtils;

import java.util.Set;

public final class DelegatingViewModelFactory implements u0_2.b_2 {
    public final u0_2.b_2 delegate;
    public final InjectingViewModelFactory injectingFactory;
    /**
     * Holds fully qualified names as returned by Class.getName, for example "a.b.Outer$Inner" for
     * a nested class; a simple name never matches.
     */
    public final Set<String> injectedNames;

    public DelegatingViewModelFactory(
            Set<String> injectedNames, u0_2.b_2 delegate,
            zo.a_2 entryPoint) {
        this.injectedNames = injectedNames;
        this.delegate = delegate;
        this.injectingFactory = new InjectingViewModelFactory(entryPoint);
    }

    public static DelegatingViewModelFactory fromActivity(Activity activity, q0_2 owner) {
        // If getComponent returns an object that is not a FactoryEntryPoint, this cast throws
        // ClassCastException.
        FactoryEntryPoint entryPoint = (FactoryEntryPoint) ComponentUtils.getComponent(FactoryEntryPoint.class, activity);
        return new DelegatingViewModelFactory(
                entryPoint.getBindings(),
                owner,
                entryPoint.getComponentManager()
        );
    }

    @Override
    public final <T extends t0_2> T a(Class<T> modelClass) {
        String name = modelClass.getName();
        if (injectedNames.contains(name)) {
            return injectingFactory.a(modelClass);
        } else {
            return delegate.a(modelClass);
        }
    }

    @Override
    public final t0_2 b(Class modelClass, i6.c_2 extras) {
        // Both overloads apply the same membership test, so a class is routed the same way with or
        // without extras.
        String name = modelClass.getName();
        if (injectedNames.contains(name)) {
            return injectingFactory.b(modelClass, extras);
        } else {
            return delegate.b(modelClass, extras);
        }
    }

    public interface FactoryEntryPoint {
        y_2<String> getBindings();

        ServiceFactoryImpl getComponentManager();
    }

    public interface ViewModelMapProvider {
        s0_2 getViewModelMap();
    }
}
