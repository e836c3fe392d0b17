/*
 * Wraps the fragment_web_view layout. inflate builds the tree and calls bind. bind finds the
 * loader include and binds it through LoaderBinding.bind, does the same for the header include
 * with ToolbarBinding.bind, then finds the WebView. The result gathers the root, both nested
 * bindings and the WebView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.webkit.WebView;
import android.widget.RelativeLayout;

public final class WebViewBinding {
    public final RelativeLayout root;

    /**
     * A nested LoaderBinding made from the loader child, reached through this field.
     */
    public final LoaderBinding loader;

    public final ToolbarBinding header;

    /**
     * The WebView found under web; nothing here configures or loads it.
     */
    public final WebView web;

    public WebViewBinding(RelativeLayout root, LoaderBinding loader, ToolbarBinding header,
            WebView web) {
        this.root = root;
        this.loader = loader;
        this.header = header;
        this.web = web;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand only on request, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static WebViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.loader;
            View loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }
            // The loader is bound as soon as it is found, before header is looked up. A missing
            // child inside the loader include therefore throws from LoaderBinding.bind even when
            // header and web are also missing.
            LoaderBinding loader = LoaderBinding.bind(loaderView);
            id = R.id.header;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Any exception ToolbarBinding.bind throws escapes bind unchanged, skipping the
            // message below.
            ToolbarBinding header = ToolbarBinding.bind(headerView);
            id = R.id.web;
            WebView web = ViewBindings.findChildViewById(rootView, id);
            if (web == null) {
                break missingId;
            }
            // Reached only after both includes are bound and the WebView is found; the
            // RelativeLayout cast on the root comes last.
            return new WebViewBinding((RelativeLayout) rootView, loader, header, web);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
