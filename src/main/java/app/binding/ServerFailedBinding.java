/*
 * Inflates activity_server_failed without a parent and keeps its root and three child views as
 * public final fields, so callers reach them without repeated lookups; inflate finds and checks
 * the views, then calls the public constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

import level.game.R;

/**
 * Views of activity_server_failed: the email field, the notify button and the exit button.
 */
public final class ServerFailedBinding {
    public final LinearLayout root;
    public final AppCompatEditText messageView;
    public final AppCompatButton submitButton;
    public final AppCompatButton exitButton;

    public ServerFailedBinding(LinearLayout root, AppCompatEditText messageView, AppCompatButton submitButton,
            AppCompatButton exitButton) {
        this.root = root;
        this.messageView = messageView;
        this.submitButton = submitButton;
        this.exitButton = exitButton;
    }

    public static ServerFailedBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_server_failed, null, false);
        // The edit text is found under the etEmail id but stored as messageView.
        AppCompatEditText messageView = ViewBindings.findChildViewById(root, R.id.etEmail);
        AppCompatButton submitButton = ViewBindings.findChildViewById(root, R.id.btnSubmit);
        AppCompatButton exitButton = ViewBindings.findChildViewById(root, R.id.btnExit);
        // One combined check, so the exception does not name which id was absent.
        if (messageView == null || submitButton == null || exitButton == null) {
            throw new NullPointerException("Missing required view in activity_server_failed");
        }
        // The cast assumes the layout's root is a LinearLayout.
        return new ServerFailedBinding((LinearLayout) root, messageView, submitButton, exitButton);
    }
}
