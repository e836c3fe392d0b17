package affirmation;

import ad.d_2;
import ad.e_2;

import android.os.Bundle;

import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.f_2;

import java.util.List;

import jc.j0_2;

import kg.u_2;

import level.game.session.SharePreferenceManager;
import level.game.view.activity.payment.PaymentPageActivity;

import kotlin.jvm.internal.Intrinsics;

import se.i_2;
import se.m_2;

import x9.j_2;

import yc.n_2;

public final class PreferenceUtils implements m_2, n_2.a_2, f_2.a_2, j_2 {
    /**
     * Intrinsics.checkNotNull is applied to both the manager and its list. index must be within the list, or get
     * throws.
     */
    public static Object getItem(SharePreferenceManager sharePreferenceManager, int index) {
        Intrinsics.checkNotNull(sharePreferenceManager);
        List mUserLogin = sharePreferenceManager.getUserLogin();
        Intrinsics.checkNotNull(mUserLogin);
        return mUserLogin.get(index);
    }

    public static void logWithTag(String str, String str2, String str3) {
        // str3 is passed first, and the message is str followed by str2.
        u_2.f(str3, new StringBuilder(str).append(str2).toString());
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    @Override
    public i_2[] a() {
        return new i_2[]{new bf.c_2()};
    }

    @Override
    public f_2 c(Bundle bundle) {
        kg.a_2.a(bundle.getInt(a0_2.a, -1) == 1);
        // A stored -1.0f reads the same as an absent value, so it restores the no-argument u_2,
        // not u_2(-1.0f).
        float value = bundle.getFloat(com.google.android.exoplayer2.u_2.d, -1.0f);
        return value == -1.0f ? new com.google.android.exoplayer2.u_2() : new com.google.android.exoplayer2.u_2(value);
    }

    @Override
    public void e(boolean z) {
        if (z) {
            if (j0_2.b()) {
                n_2 instance = n_2.a;
                n_2.a(new d_2(), n_2.b_2.CrashReport);
                n_2.a(new e_2(), n_2.b_2.ErrorReport);
                n_2.a(new ad.f_2(), n_2.b_2.AnrReport);
            }
        }
    }

    @Override
    public void f(com.android.billingclient.api.c_2 billingResult, String str) {
        // reading the static field makes sure the activity class is initialized
        int ignored = PaymentPageActivity.INIT_VALUE;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(str, "purchaseToken");
    }
}
