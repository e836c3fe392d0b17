/*
 * Static helpers for inflating a layout and starting a two-part StringBuilder, plus a failure
 * listener that only checks its argument.
 */
package app.body;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils implements OnFailureListener {

    public static View inflateView(ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        // str serves as the parameter name in the null-check message; the parent supplies the
        // Context, while viewGroup2 and z are passed to inflate as root and attachToRoot, so z
        // true returns the root instead of the new view.
        Intrinsics.checkNotNullParameter(viewGroup, str);
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    public static StringBuilder concat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    @Override
    public void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "it");
    }
}
