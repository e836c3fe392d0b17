/*
 * Holds a RelativeLayout root, a card, an image and a Lottie view passed in by the caller. No
 * lookup or inflation happens here, so each field is exactly the view given.
 */
package app.binding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

public final class LottieCardBinding {
    public final RelativeLayout root;

    public final MaterialCardView btnDone;

    public final AppCompatImageView imgBackArrow;

    public final LottieAnimationView lottieAwardScreen;

    public LottieCardBinding(RelativeLayout root, MaterialCardView card, AppCompatImageView image,
            LottieAnimationView lottie) {
        this.root = root;
        this.btnDone = card;
        this.imgBackArrow = image;
        this.lottieAwardScreen = lottie;
    }
}
