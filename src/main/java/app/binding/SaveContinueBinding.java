/*
 * Binds the layout_save_continue screen. inflate builds it with no parent. bind checks five
 * children, wraps the toolbar include through StreakProgressBinding.bind, and uses the root itself
 * as container. A second constructor takes a GIF image and an IncludedLayoutBinding instead and
 * leaves toolbar null, so the same fields can carry two different shapes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

import level.game.R;

import common.IncludedLayoutBinding;

import pl.droidsonroids.gif.GifImageView;

public final class SaveContinueBinding {
    public final RelativeLayout root;

    public final MaterialCardView card;

    public final AppCompatTextView text;

    /**
     * Declared as ImageView so it can hold either the AppCompatImageView from bind or the
     * GifImageView from the second constructor.
     */
    public final ImageView image;

    /**
     * Typed Object because one constructor stores a RelativeLayout and the other an
     * IncludedLayoutBinding. Callers must check the runtime type before casting.
     */
    public final Object container;

    /**
     * Null on bindings made by the second constructor.
     */
    public final StreakProgressBinding toolbar;

    public SaveContinueBinding(RelativeLayout root, MaterialCardView card, AppCompatTextView text, AppCompatImageView image,
            RelativeLayout container, StreakProgressBinding toolbar) {
        this.toolbar = toolbar;
        this.root = root;
        this.card = card;
        this.text = text;
        this.image = image;
        this.container = container;
    }

    public SaveContinueBinding(RelativeLayout root, MaterialCardView card, GifImageView image,
            IncludedLayoutBinding container, AppCompatTextView text) {
        this.toolbar = null;
        this.root = root;
        this.card = card;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    public static SaveContinueBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is not attached and gets no parent layout params.
        return bind(inflater.inflate(R.layout.layout_save_continue, null, false));
    }

    /**
     * Five IDs must all be present. The title text is only checked and is not kept.
     */
    public static SaveContinueBinding bind(View view) {
        int id;
        
        id = R.id.btnGoBack;
        MaterialCardView btnGoBack = (MaterialCardView)ViewBindings.findChildViewById(view, id);
        if (btnGoBack == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.btnSaveContinue;
        AppCompatTextView btnSaveContinue = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (btnSaveContinue == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.emptylayoutBackBtn;
        AppCompatImageView goBackImage = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
        if (goBackImage == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.txtTitle;
        AppCompatTextView txtTitle = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
        if (txtTitle == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        
        id = R.id.toolbar;
        // Fetched as a plain View because its binding is built by StreakProgressBinding.bind; any
        // exception from that call propagates out of bind.
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            throw new NullPointerException(
                      "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is passed as both root and container, so the two fields refer to the same
        // RelativeLayout. A root of another class throws ClassCastException here.
        return new SaveContinueBinding((RelativeLayout) view, btnGoBack, btnSaveContinue, goBackImage, (RelativeLayout) view, StreakProgressBinding.bind(toolbar));
    }
  }
