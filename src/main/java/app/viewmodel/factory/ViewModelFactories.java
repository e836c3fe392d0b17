/*
 * Builds a DelegatingViewModelFactory for a ComponentActivity from the ViewModelContext that its
 * component exposes. The context's class names decide which models are injected, and the given
 * factory handles the rest.
 */
package app.viewmodel.factory;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.u0_2;

import com.google.common.collect.y_2;

import app.alerts.ServiceFactoryImpl;
import service.ComponentUtils;

import java.util.Objects;
import java.util.Set;

public final class ViewModelFactories {
    public static DelegatingViewModelFactory create(
            ComponentActivity activity,
            u0_2.b_2 unspecializedFactory) {
        // If getComponent returns something other than a ViewModelEntryPoint, this cast throws
        // ClassCastException.
        ViewModelContext component =
                ((ViewModelEntryPoint) ComponentUtils.getComponent(ViewModelEntryPoint.class, activity))
                        .getEntryComponent();
        Bundle defaultArgs =
                activity.getIntent() != null
                        ? activity.getIntent().getExtras()
                        : null;
        // A null unspecializedFactory throws NullPointerException before any factory is built.
        Objects.requireNonNull(unspecializedFactory);
        return new DelegatingViewModelFactory(
                component.classNames,
                unspecializedFactory,
                component.entryPoint
        );
    }

    /**
     * Pairs the injected class names with the entry point that InjectingViewModelFactory needs;
     * the y_2 set is stored as a plain Set.
     */
    public static final class ViewModelContext {
        public final Set<String> classNames;
        public final zo.a_2 entryPoint;

        public ViewModelContext(y_2<String> classNames, ServiceFactoryImpl entryPoint) {
            this.classNames = classNames;
            this.entryPoint = entryPoint;
        }
    }

    public interface ComponentProvider {
        ViewModelContext getComponent();
    }

    public interface ViewModelEntryPoint {
        ViewModelContext getEntryComponent();
    }
}
