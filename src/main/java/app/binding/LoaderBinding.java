/*
 * Binds a loader view whose root is a RelativeLayout. The view must contain a Lottie view, a
 * ProgressBar and a message text. The binding keeps the root, the progress bar and the text. Other
 * bindings in this package call bind on a child view they have already found, and this class has
 * no inflate of its own.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class LoaderBinding {
    public final RelativeLayout root;

    public final ProgressBar progressBar;

    /**
     * The text view found under txtLoaderMsg.
     */
    public final AppCompatTextView messageText;

    public LoaderBinding(RelativeLayout root, ProgressBar progressBar,
            AppCompatTextView messageText) {
        this.root = root;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    public static LoaderBinding bind(View view) {
        // The root is cast before any lookup. A non-RelativeLayout root therefore fails with
        // ClassCastException even when every child is present, unlike the bind methods that cast
        // at the end.
        RelativeLayout root = (RelativeLayout) view;
        int id;
        
        // lottieBgSpark is the first required child; if it is absent, progressBar and txtLoaderMsg
        // are never checked.
        id = R.id.lottieBgSpark;
        LottieAnimationView lottieBgSpark = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
        if (lottieBgSpark == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.txtLoaderMsg;
        AppCompatTextView txtLoaderMsg = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (txtLoaderMsg == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        // txtLoaderMsg is passed as messageText.
        return new LoaderBinding(root, progressBar, txtLoaderMsg);
    }
}
