/*
 * Implements three callbacks: a bounds resolver that defers to the leading-edge helper, a creator
 * that rebuilds a caption group from a bundle, and a consume callback that only checks that both
 * of its arguments are non-null.
 */
package app.bundle;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.google.android.exoplayer2.Bundleable;

import java.util.ArrayList;

import captions.Caption;
import captions.CaptionGroup;

import kotlin.jvm.internal.Intrinsics;

import level.game.view.activity.payment.PaymentFailedActivity;

public final class ListCreator implements BoundsResolver, Bundleable.Creator, purchases.ConsumeCallback {

    @Override
    public final Bounds resolve(BoundsInput input) {
        return BoundsHelpers.fromInput(input, BoundsResolver.Edges.Leading.INSTANCE);
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        ArrayList parcelableArrayList = bundle.getParcelableArrayList(CaptionGroup.KEY_CAPTIONS);
        // A missing caption list becomes the library's empty list value rather than null, and the
        // presentation time falls back to 0 when its key is absent, as Bundle.getLong returns.
        return new CaptionGroup(parcelableArrayList == null ? com.google.common.collect.r0_2.e : mediautil.BundleLists.fromBundleList(Caption.CREATOR, parcelableArrayList), bundle.getLong(CaptionGroup.KEY_PRESENTATION_TIME));
    }

    @Override
    public final void onConsumed(BillingResult billingResult, String purchaseToken) {
        int stable = PaymentFailedActivity.$stable;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
    }
}
