/*
 * Inflates the activity_web_view layout and binds a skip card, nested loader and toolbar bindings,
 * the toolbar's parent layout and a WebView. The loader view goes through LoaderBinding.bind and
 * the toolbar view through ToolbarBinding.bind as soon as each is found. Their handling therefore
 * happens before the later lookups here. A missing child ends in a NullPointerException that names
 * its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class WebViewActivityBinding {
    public final RelativeLayout contentLayout;
    /**
     * Built by LoaderBinding.bind from the R.id.layoutLoader child.
     */
    public final LoaderBinding loaderBinding;
    public final RelativeLayout root;
    public final MaterialCardView skipCard;
    public final ToolbarBinding toolbar;
    /**
     * The view with R.id.layoutToolbarParent, passed in as toolbarLayout.
     */
    public final RelativeLayout toolbarParent;
    public final WebView webView;

    public WebViewActivityBinding(RelativeLayout root, MaterialCardView skipCard, LoaderBinding loaderBinding, ToolbarBinding toolbar, RelativeLayout toolbarLayout, RelativeLayout contentLayout, WebView webView) {
        this.root = root;
        this.skipCard = skipCard;
        this.loaderBinding = loaderBinding;
        this.toolbar = toolbar;
        this.toolbarParent = toolbarLayout;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }

    public static WebViewActivityBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root is detached and gets no layout params from a
        // container.
        View root = inflater.inflate(R.layout.activity_web_view, null, false);
        // The skip card is looked up under R.id.btnSkip.
        int id = R.id.btnSkip;
        MaterialCardView skipCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.btnSkip);
        if (skipCard != null) {
            id = R.id.layoutLoader;
            View loaderView = ViewBindings.findChildViewById(root, R.id.layoutLoader);
            if (loaderView != null) {
                LoaderBinding loaderBinding = LoaderBinding.bind(loaderView);
                id = R.id.layoutToolbar;
                View toolbarView = ViewBindings.findChildViewById(root, R.id.layoutToolbar);
                if (toolbarView != null) {
                    ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                    id = R.id.layoutToolbarParent;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layoutToolbarParent);
                    if (relativeLayout != null) {
                        // This cast comes after the toolbar parent is found. The root must be a
                        // RelativeLayout, or it throws ClassCastException.
                        RelativeLayout relativeLayout2 = (RelativeLayout) root;
                        id = R.id.webView;
                        WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                        if (webView != null) {
                            // The root layout is passed both as root and as content layout.
                            return new WebViewActivityBinding(relativeLayout2, skipCard, loaderBinding, toolbar, relativeLayout, relativeLayout2, webView);
                        }
                    }
                }
            }
        }
        // id is the last ID tried. If the WebView is absent after everything else was found, the
        // message names webView.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
