package app.binding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

/**
 * Groups a loader, a toolbar header and a WebView under one root.
 */
public final class WebViewBinding {
    public final RelativeLayout root;

    public final LoaderBinding loader;

    public final ToolbarBinding header;

    public final WebView web;

    public WebViewBinding(RelativeLayout root, LoaderBinding loader, ToolbarBinding header,
            WebView web) {
        this.root = root;
        this.loader = loader;
        this.header = header;
        this.web = web;
    }
}
