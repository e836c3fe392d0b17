/*
 * Wraps the activity_sleep_story_start layout. inflate builds the tree and passes its root to
 * bind. bind finds the layoutExoPlayer panel and the layoutLoader child, then binds the child
 * through LoaderBinding.bind. The result holds the root, the panel and that nested loader binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import level.game.R;

import android.widget.RelativeLayout;

public final class LoaderPanelBinding {
    public final RelativeLayout root;

    public final RelativeLayout layoutExoPlayer;

    /**
     * A separate LoaderBinding built from the layoutLoader child, so its progress bar and message
     * text are reached through this field.
     */
    public final LoaderBinding layoutLoader;

    public LoaderPanelBinding(RelativeLayout root, RelativeLayout panel, LoaderBinding loader) {
        this.root = root;
        this.layoutExoPlayer = panel;
        this.layoutLoader = loader;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the root gets no layout params
     * from a parent.
     */
    public static LoaderPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoaderPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; the explicit addView below attaches the root only when
        // asked, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_sleep_story_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child by ID and throws on the first one missing, naming its ID.
     */
    public static LoaderPanelBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.layoutExoPlayer;
            RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = R.id.layoutLoader;
            // The include is found as a plain View because LoaderBinding.bind checks its type.
            View loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }
            // Runs only after layoutLoader is found. A missing child inside it throws from
            // LoaderBinding.bind with that inner ID, and the outer root cast is never reached.
            LoaderBinding loader = LoaderBinding.bind(loaderView);
            return new LoaderPanelBinding((RelativeLayout) rootView, panel, loader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
