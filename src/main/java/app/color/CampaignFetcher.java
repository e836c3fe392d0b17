/*
 * One class serves as four different callbacks, and each method casts the shared target to the
 * type it needs, so an instance works only in the role its target matches. As a function, it
 * builds a reactive pipeline for each trigger string: it loads impressions, reads cached campaigns
 * or fetches them from the service with the installation id and token, and passes them to a
 * campaign processor. As a transfer curve, it evaluates a parametric power-law curve. As a
 * critical section, it schedules each active transport context, and as a success listener it
 * forwards the result to a Kotlin function.
 */
package app.color;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.Parser;

import callbacks.SuccessLogger;

import kotlin.jvm.functions.Function1;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import level.game.view.activity.WebViewActivity;

import messaging.CachedImpressionsCallable;
import messaging.CampaignFilter;
import messaging.CampaignProcessor;
import messaging.CampaignStreamManager;
import messaging.CampaignsCacheUpdater;
import messaging.ImpressionStorage;
import messaging.ImpressionsCacheReset;
import messaging.ImpressionsCacheWriter;
import messaging.ProtoReadCallable;
import messaging.ProtoStorage;
import messaging.ServiceFetchFunction;
import messaging.TaskMaybeSource;
import messaging.TestDeviceHelper;
import messaging.TriggerMatcher;

public final class CampaignFetcher implements TransferCurve, guard.SyncGuard.CriticalSection, rxfunctions.Function, OnSuccessListener {
    public final Object target;

    public CampaignFetcher(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object event) {
        CampaignStreamManager manager = (CampaignStreamManager) target;
        String trigger = (String) event;
        ImpressionStorage impressionStorage = manager.impressionStorage;
        impressionStorage.getClass();
        // Impressions are first taken from the in-memory cache; only if that yields nothing are
        // they read from proto storage, and a successful read is then written back to the cache.
        CachedImpressionsCallable cachedCallable = new CachedImpressionsCallable(impressionStorage);
        maybe.MaybeFromCallable cachedImpressions = new maybe.MaybeFromCallable<>(cachedCallable);
        Parser<proto.ImpressionList> parser = proto.ImpressionList.parser();
        ProtoStorage protoStorage = impressionStorage.protoStorage;
        protoStorage.getClass();
        ProtoReadCallable readCallable = new ProtoReadCallable(protoStorage, parser);
        maybe.MaybeFromCallable storedImpressions = new maybe.MaybeFromCallable<>(readCallable);
        ImpressionsCacheWriter cacheWriter = new ImpressionsCacheWriter(impressionStorage);
        rxinternal.Functions.EmptyConsumer emptyConsumer;
        maybe.MaybePeek cachedStoredImpressions = new maybe.MaybePeek<>(storedImpressions, cacheWriter, emptyConsumer = rxinternal.Functions.EMPTY_CONSUMER);
        maybe.MaybeSwitchIfEmpty allImpressions = new maybe.MaybeSwitchIfEmpty<>(cachedImpressions, cachedStoredImpressions);
        impressions.ImpressionsCheck impressionsCheck = new impressions.ImpressionsCheck(impressionStorage);
        // The merged impressions are filtered by the impressions check and the cache is reset on
        // error. Successes and errors are logged, and any error is turned into an empty result, so
        // this step never fails the chain.
        maybe.MaybeFilter checkedImpressions = new maybe.MaybeFilter<>(allImpressions, impressionsCheck);
        ImpressionsCacheReset cacheReset = new ImpressionsCacheReset(impressionStorage);
        maybe.MaybePeek resetOnError = new maybe.MaybePeek<>(checkedImpressions, emptyConsumer, cacheReset);
        SuccessLogger successLogger = new SuccessLogger();
        maybe.MaybePeek loggedImpressions = new maybe.MaybePeek<>(resetOnError, successLogger, emptyConsumer);
        failures.ErrorLogger errorLogger = new failures.ErrorLogger();
        maybe.MaybeOnErrorNext impressionsSource = new maybe.MaybePeek<>(loggedImpressions, emptyConsumer, errorLogger).onErrorResumeNext(maybe.MaybeEmpty.INSTANCE);
        CampaignsCacheUpdater cacheUpdater = new CampaignsCacheUpdater(manager);
        CampaignFilter campaignFilter = new CampaignFilter(manager);
        TriggerMatcher triggerMatcher = new TriggerMatcher(manager, trigger);
        selection.SelectorGroup selector = new selection.SelectorGroup(3);
        CampaignProcessor processor = new CampaignProcessor(manager, trigger, campaignFilter, triggerMatcher, selector);
        maybe.MaybePeek cacheRead = manager.campaignCache.get();
        androidx.fragment.app.a_2 cacheErrorHandler = new androidx.fragment.app.a_2();
        // A failing or empty cache read falls back to the default CampaignsResponse instance, so
        // the service fetch step always receives a response.
        maybe.MaybeOnErrorNext cachedCampaigns = new maybe.MaybePeek<>(cacheRead, emptyConsumer, cacheErrorHandler).defaultIfEmpty(proto.CampaignsResponse.getDefaultInstance()).onErrorResumeNext(reactive.Maybe.just(proto.CampaignsResponse.getDefaultInstance()));
        installations.InstallationsApi installationsApi = manager.installations;
        Task<String> id = installationsApi.getId();
        Executor executor;
        // The installation id and the token come from two Tasks adapted to Maybes on the manager's
        // executor. They are zipped into one value by the installation zipper and then observed on
        // the manager's scheduler.
        TaskMaybeSource idSource = new TaskMaybeSource(id, executor = manager.executor);
        maybe.MaybeCreate idMaybe = new maybe.MaybeCreate<>(idSource);
        Task task = installationsApi.getToken();
        TaskMaybeSource tokenSource = new TaskMaybeSource(task, executor);
        maybe.MaybeCreate tokenMaybe = new maybe.MaybeCreate<>(tokenSource);
        zipping.InstallationZipper zipper = new zipping.InstallationZipper();
        rxinternal.Functions.Array2Func zipFunction = new rxinternal.Functions.Array2Func<>(zipper);
        reactive.MaybeSource[] sources = {idMaybe, tokenMaybe};
        maybe.MaybeZipArray zipped = new maybe.MaybeZipArray<>(zipFunction, sources);
        reactive.Scheduler scheduler = manager.schedulers.scheduler;
        // A missing scheduler fails here with a NullPointerException, before any source is
        // subscribed.
        if (scheduler == null) {
            throw new NullPointerException("scheduler is null");
        }
        maybe.MaybeObserveOn installationData = new maybe.MaybeObserveOn<>(zipped, scheduler);
        ServiceFetchFunction serviceFetch = new ServiceFetchFunction(manager, installationData);
        TestDeviceHelper testDeviceHelper = manager.testDeviceHelper;
        reactive.Flowable result;
        // The service is forced when, on a fresh install, the trigger is ON_FOREGROUND, or, when
        // the install is not fresh, the device is a test device. For example, freshInstall true
        // with ON_FOREGROUND forces the service even on a non-test device, while freshInstall true
        // with any other trigger takes the cache path even on a test device.
        if (testDeviceHelper.freshInstall ? trigger.equals("ON_FOREGROUND") : testDeviceHelper.testDevice) {
            logging.Logging.info(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s",
                    Boolean.valueOf(testDeviceHelper.testDevice), Boolean.valueOf(testDeviceHelper.freshInstall)));
            // On the forced path, the cached response feeds the service fetch directly, and the
            // campaign cache is not updated with the fetched result.
            maybe.MaybeFlatMap fetched = new maybe.MaybeFlatMap<>(cachedCampaigns, serviceFetch);
            maybe.MaybeFlatMap processed = new maybe.MaybeFlatMap<>(fetched, processor);
            // A processed Maybe that supports fusion converts itself to a Flowable; any other is
            // wrapped in MaybeToFlowable.
            result = (Object) processed instanceof fusion.FuseToFlowable ? ((fusion.FuseToFlowable) (Object) processed).fuseToFlowable() : new maybe.MaybeToFlowable<>(processed);
        } else {
            logging.Logging.debug("Attempting to fetch campaigns using cache");
            maybe.MaybeFlatMap fetched = new maybe.MaybeFlatMap<>(cachedCampaigns, serviceFetch);
            // On the cache path, campaigns come from the impressions source and switch to the
            // fetch only when that source completes empty. A fetched response is written to the
            // campaign cache before processing.
            maybe.MaybePeek updatedCache = new maybe.MaybePeek<>(fetched, cacheUpdater, emptyConsumer);
            maybe.MaybeSwitchIfEmpty campaigns = new maybe.MaybeSwitchIfEmpty<>(impressionsSource, updatedCache);
            maybe.MaybeFlatMap processed = new maybe.MaybeFlatMap<>(campaigns, processor);
            result = (Object) processed instanceof fusion.FuseToFlowable ? ((fusion.FuseToFlowable) (Object) processed).fuseToFlowable() : new maybe.MaybeToFlowable<>(processed);
        }
        return result;
    }

    // Parametric transfer curve without offsets.
    @Override
    public final double transform(double value) {
        TransferParameters params = (TransferParameters) target;
        double scale = params.scale;
        // Values at or above the threshold use (scale*value + offset)^gamma, and values below it
        // use the linear part. With scale 1, offset 0, gamma 2, threshold 0.5 and linearScale
        // 0.25, an input of 0.8 gives 0.64 and an input of 0.2 gives 0.05.
        return value >= params.threshold ? Math.pow(scale * value + params.offset, params.gamma) : value * params.linearScale;
    }

    @Override
    public final Object execute() {
        scheduling.WorkInitializer initializer = (scheduling.WorkInitializer) target;
        // Each context loaded from the event store is passed to the work scheduler with the
        // argument 1; the method returns null because the section yields no value.
        for (transport.TransportContext context : initializer.eventStore.loadActiveContexts()) {
            initializer.scheduler.schedule(context, 1);
        }
        return null;
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 function1 = (Function1) target;
        int stable = WebViewActivity.$stable;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        // The task's result is passed unchanged to the wrapped function; a null target fails the
        // not-null check before invoke.
        function1.invoke(result);
    }
}
