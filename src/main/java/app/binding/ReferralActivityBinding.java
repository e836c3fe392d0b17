/*
 * Inflates the referral screen layout and requires two children, the layoutFragment FrameLayout
 * and a WebView, before building the binding. The public constructor also lets callers assemble a
 * binding from views they already hold.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * Views of activity_referral: the frame that holds the referral fragments and a web view.
 */
public final class ReferralActivityBinding {
    public final FrameLayout root;
    public final FrameLayout layoutFragment;
    public final WebView webView;

    public ReferralActivityBinding(FrameLayout root, FrameLayout layoutFragment, WebView webView) {
        this.root = root;
        this.layoutFragment = layoutFragment;
        this.webView = webView;
    }

    public static ReferralActivityBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_referral, null, false);
        FrameLayout layoutFragment = ViewBindings.findChildViewById(root, R.id.layoutFragment);
        WebView webView = ViewBindings.findChildViewById(root, R.id.webView);
        // A single check covers both lookups, so the exception message is the same whichever view
        // is absent, and no resource name is included.
        if (layoutFragment == null || webView == null) {
            throw new NullPointerException("Missing required view in activity_referral");
        }
        return new ReferralActivityBinding((FrameLayout) root, layoutFragment, webView);
    }
}
