/*
 * Wraps the activity_splash layout, whose root is a RelativeLayout, around a single Lottie view.
 * inflate creates the tree and calls bind. bind looks up lottieSplash and returns a binding only
 * if it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the root and its Lottie view.
 */
public final class LottieBinding {
    /**
     * The animation view found under lottieSplash.
     */
    public final LottieAnimationView lottieSplash;

    public final RelativeLayout root;

    public LottieBinding(RelativeLayout root, LottieAnimationView lottie) {
        this.lottieSplash = lottie;
        this.root = root;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static LottieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LottieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only supplies layout params; the root is added below on
        // request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static LottieBinding bind(View rootView) {
        int id;
        missingId: {
            // With one child there is one way to fail: if lottieSplash is absent, id still holds
            // it and the message names it.
            id = R.id.lottieSplash;
            LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
            if (lottie == null) {
                break missingId;
            }
            return new LottieBinding((RelativeLayout) rootView, lottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
