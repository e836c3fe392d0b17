package app.binding;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Keeps only the Lottie view; the root argument is accepted but not stored.
 */
public final class LottieBinding {
    public final LottieAnimationView lottie;

    public LottieBinding(RelativeLayout root, LottieAnimationView lottie) {
        this.lottie = lottie;
    }
}
