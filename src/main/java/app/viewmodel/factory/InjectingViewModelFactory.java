/*
 * Builds the view models that are in the injected set. It asks a ViewModelComponent, made from the
 * service factory's providers and factories, for a map from class name to provider. It then gets
 * the view model from that provider and adds a ViewModelCloser to the view model's b_5 set.
 */
package app.viewmodel.factory;

import androidx.lifecycle.m0_2;
import androidx.lifecycle.t0_2;

import app.alerts.ServiceFactoryImpl;
import app.alerts.ViewModelComponent;
import service.ComponentUtils;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;

public final class InjectingViewModelFactory extends androidx.lifecycle.a_2 {
    public final zo.a_2 entryPoint;

    public InjectingViewModelFactory(zo.a_2 serviceFactory) {
        this.entryPoint = serviceFactory;
    }

    @Override
    public final <T extends t0_2> T d(String key, Class<T> modelClass, m0_2 extras) {
        // A fresh closer and MainThreadDisposables are made on each call, so no two view models
        // share a disposables set.
        ViewModelCloser closer =
                new ViewModelCloser(
                        new MainThreadDisposables());
        // The entry point must be a ServiceFactoryImpl; any other implementation throws
        // ClassCastException here.
        ServiceFactoryImpl serviceFactoryImpl = (ServiceFactoryImpl) entryPoint;
        Objects.requireNonNull(serviceFactoryImpl);
        Objects.requireNonNull(extras);
        Objects.requireNonNull(serviceFactoryImpl);
        Objects.requireNonNull(serviceFactoryImpl);
        DelegatingViewModelFactory.ViewModelMapProvider viewModelMapProvider =
                (DelegatingViewModelFactory.ViewModelMapProvider) ComponentUtils.getComponent(DelegatingViewModelFactory.ViewModelMapProvider.class, new ViewModelComponent(serviceFactoryImpl.providers, serviceFactoryImpl.factories));
        Map<String, wq.a_2<t0_2>> viewModelRetrievers = viewModelMapProvider.getViewModelMap();
        wq.a_2 provider = viewModelRetrievers.get(modelClass.getName());
        if (provider != null) {
            t0_2 viewModel = (t0_2) provider.get();
            LinkedHashSet linkedHashSet = viewModel.b_5;
            if (linkedHashSet != null) {
                // Locking on the set itself guards the add against other code that changes the
                // same set under the same lock.
                synchronized (linkedHashSet) {
                    linkedHashSet.add(closer);
                }
            }
            return (T) viewModel;
        }
        // Reached when the class name has no provider in the map, for example a class listed in
        // injectedNames but missing from the view model map.
        throw new IllegalStateException(
                "Expected the @HiltViewModel-annotated class '"
                        + modelClass.getName()
                        + "' to be available in the multi-binding of @HiltViewModelMap but none was"
                        + " found."
        );
    }
}
