/*
 * Serves three unrelated callbacks: an iterator holding one AndroidDispatcherFactory, a bundle
 * creator that delegates to MediaItem.SubtitleConfiguration.CREATOR, and a billing consume
 * listener that only null-checks its result.
 */
package app.service;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import level.game.view.activity.payment.PaymentFailedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeListener implements Bundleable.Creator, ConsumeResponseListener {
    /**
     * Fixed iterator over one AndroidDispatcherFactory. Any construction failure becomes a
     * ServiceConfigurationError.
     */
    public static Iterator loadServices() {
        try {
            // Arrays.asList gives a fixed-size list, so calling remove on this iterator throws
            // UnsupportedOperationException.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Whatever the subtitle configuration creator returns is passed back unchanged, typed as
        // Bundleable.
        return MediaItem.SubtitleConfiguration.CREATOR.fromBundle(bundle);
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String str) {
        // reading the static field makes sure the activity class is initialized
        int ignored = PaymentFailedActivity.ZERO_VALUE;
        // Kotlin's parameter check throws if billingResult is null, after the activity class has
        // been initialized.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
