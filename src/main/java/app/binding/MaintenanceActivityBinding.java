/*
 * Inflates the activity_maintenance layout and, in the same call, binds a downloads card, the
 * included toolbar, a message text and a WebView. There is no separate bind and no inflate that
 * takes a parent, so the tree is always built without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

public final class MaintenanceActivityBinding {
    public final MaterialCardView btnMyDownloads;
    public final AppCompatTextView messageText;
    public final RelativeLayout root;
    public final ToolbarBinding toolbar;
    public final WebView webView;

    public MaintenanceActivityBinding(RelativeLayout root, MaterialCardView myDownloadsCard, ToolbarBinding toolbar, AppCompatTextView messageText, WebView webView) {
        this.root = root;
        this.btnMyDownloads = myDownloadsCard;
        this.toolbar = toolbar;
        this.messageText = messageText;
        this.webView = webView;
    }

    public static MaintenanceActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached
        // until the caller adds it.
        View root = inflater.inflate(R.layout.activity_maintenance, null, false);
        int id = R.id.btnMyDownloads;
        MaterialCardView myDownloadsCard = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.btnMyDownloads);
        if (myDownloadsCard != null) {
            id = R.id.layoutToolbar;
            View toolbarView = ViewBindings.findChildViewById(root, R.id.layoutToolbar);
            if (toolbarView != null) {
                // The toolbar's own children are checked here, before txtMessage and webView.
                // ToolbarBinding.bind throws with the ID of its own missing child.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                id = R.id.txtMessage;
                AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.txtMessage);
                if (messageText != null) {
                    id = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                    if (webView != null) {
                        // The root must be a RelativeLayout for this cast.
                        return new MaintenanceActivityBinding((RelativeLayout) root, myDownloadsCard, toolbar, messageText, webView);
                    }
                }
            }
        }
        // id names the first lookup that failed. For example, it is R.id.txtMessage when the card
        // and toolbar are present but the message text is not.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
