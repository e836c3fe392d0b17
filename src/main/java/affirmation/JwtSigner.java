package affirmation;

import android.os.Bundle;

import com.google.android.exoplayer2.a0_2;
import com.google.android.exoplayer2.d0_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.o_2;
import com.google.android.exoplayer2.u_2;
import com.google.firebase.perf.util.Timer;

import im.d_2;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.SignatureAlgorithm;

import java.nio.charset.Charset;

import kc.v_2;
import kc.w_2;

import km.g_2;

import kotlin.jvm.internal.Intrinsics;

import yc.n_2;

public final class JwtSigner implements n_2.a_2, f_2.a_2 {
    /**
     * str is encoded with charset, and those raw bytes become the signing key. str2 names the
     * bytes in the check.
     */
    public static String signToken(String str, Charset charset, String str2, JwtBuilder jwtBuilder, SignatureAlgorithm signatureAlgorithm) {
        byte[] bytes = str.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, str2);
        return jwtBuilder.signWith(signatureAlgorithm, bytes).compact();
    }

    public static void attachTimer(Timer timer, d_2 first, d_2 second) {
        first.j(timer.a());
        g_2.b(second);
    }

    @Override
    public f_2 c(Bundle bundle) {
        int type = bundle.getInt(a0_2.a, -1);
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        throw new IllegalArgumentException(ia.a_2.a("Unknown RatingType: ", type));
                    }
                    return (a0_2) e0_2.g.c(bundle);
                }
                return (a0_2) d0_2.g.c(bundle);
            }
            return (a0_2) u_2.e.c(bundle);
        }
        return (a0_2) o_2.g.c(bundle);
    }

    @Override
    public void e(boolean z) {
        if (z) {
            // Reading the static field makes sure w_2 is initialized before the check.
            int ignored = w_2.a;
            if (!dd.a_2.b(w_2.class)) {
                try {
                    v_2 listener = new v_2();
                    yc.w_2.f.add(listener);
                    yc.w_2.c();
                } catch (Throwable th) {
                    dd.a_2.a(w_2.class, th);
                }
            }
        }
    }
}
