package app.service;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.f_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;

import level.game.view.activity.payment.PaymentFailedActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumeListener implements f_2.a_2, x9.j_2 {
    /**
     * Fixed iterator over one wr.b_2. Any construction failure becomes a
     * ServiceConfigurationError.
     */
    public static Iterator loadServices() {
        try {
            return Arrays.asList(new vr.c0_2[]{new wr.b_2()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    @Override
    public f_2 c(Bundle bundle) {
        Uri uri = (Uri) bundle.getParcelable(com.google.android.exoplayer2.q_2.j_2.h);
        Objects.requireNonNull(uri);
        String string = bundle.getString(com.google.android.exoplayer2.q_2.j_2.i);
        String string2 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.j);
        int firstInt = bundle.getInt(com.google.android.exoplayer2.q_2.j_2.k, 0);
        int secondInt = bundle.getInt(com.google.android.exoplayer2.q_2.j_2.l, 0);
        String string3 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.m);
        String string4 = bundle.getString(com.google.android.exoplayer2.q_2.j_2.n);
        com.google.android.exoplayer2.q_2.j_2.a_2 builder = new com.google.android.exoplayer2.q_2.j_2.a_2(uri);
        builder.b = string;
        builder.c = string2;
        builder.d = firstInt;
        builder.e = secondInt;
        builder.f = string3;
        builder.g = string4;
        return new com.google.android.exoplayer2.q_2.j_2(builder);
    }

    @Override
    public void f(com.android.billingclient.api.c_2 billingResult, String str) {
        // reading the static field makes sure the activity class is initialized
        int ignored = PaymentFailedActivity.ZERO_VALUE;
        // Only billingResult is checked; str is not.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
    }
}
