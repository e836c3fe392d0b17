/*
 * Registers four Callable providers with ProviderRegistry while the class is being initialised.
 * Each provider returns a store that lives in its own holder class. A holder is initialised, and
 * its store created, only when its field is first read, which happens inside that provider's call.
 * The values register returns for the access-store and config providers are kept as cacheStore and
 * settingsStore.
 */
package app.registry;

import store.AccessStore;
import store.ConfigStore;
import store.HistoryStore;
import store.ProviderHolder;
import store.ResourceKeys;

import registration.ProviderRegistry;

import core.ViewProvider;

public final class ServiceLocator {
    public final static ViewProvider cacheStore,settingsStore;
    static {
        // Providers are registered in the order cache, access store, config, history, with
        // ResourceKeys initialised before history is registered.
        ProviderRegistry.register(new CacheProvider());
        cacheStore = ProviderRegistry.register(new AccessStoreProvider());
        settingsStore = ProviderRegistry.register(new ConfigProvider());
        // reading the field forces ResourceKeys to be initialised at this point
        int r = ResourceKeys.key;
        ProviderRegistry.register(new HistoryProvider());
    }
    /**
     * Each provider class only reads its holder's static field, so every call returns the same
     * instance.
     */
    public final static class AccessStoreProvider implements java.util.concurrent.Callable {
        @Override public final Object call() throws Exception { return AccessHolder.accessStore; }
    }
    public final static class CacheProvider implements java.util.concurrent.Callable {
        @Override public final Object call() throws Exception {return CacheHolder.cacheHolder;}
    }
    public final static class HistoryProvider implements java.util.concurrent.Callable {
        @Override public final Object call() throws Exception { return HistoryHolder.historyStore; }
    }
    public final static class ConfigProvider implements java.util.concurrent.Callable {
        @Override public final Object call() throws Exception { return ConfigHolder.configStore; }
    }
    /**
     * The JVM initialises each holder once, on first access, and makes that initialisation
     * thread-safe, so concurrent first calls still share one store.
     */
    public final static class HistoryHolder { public final static HistoryStore historyStore = new HistoryStore();}
    public final static class ConfigHolder { public final static ConfigStore configStore = new ConfigStore(); }
    public final static class AccessHolder { public final static AccessStore accessStore = new AccessStore(); }
    public final static class CacheHolder { public final static ProviderHolder cacheHolder = new ProviderHolder();}
}
