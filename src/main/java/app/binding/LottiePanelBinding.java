/*
 * Pairs a RelativeLayout root with a Lottie view given by the caller, without any lookup.
 */
package app.binding;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class LottiePanelBinding {
    public final RelativeLayout root;

    public final LottieAnimationView lottie;

    public LottiePanelBinding(RelativeLayout root, LottieAnimationView lottie) {
        this.root = root;
        this.lottie = lottie;
    }
}
