/*
 * Paints a gradient across its rectangle and slides it by moving the shader's local matrix on each
 * draw. onBoundsChange stores the size at the origin, rebuilds the shader with updateShader and
 * then tries startAnimation. draw rotates the gradient by config.m about the centre and offsets it
 * by a value taken from the animator's fraction. draw paints nothing until updateShader has set a
 * shader.
 */
package app.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable} that draws a shimmer gradient moving across its bounds.
 */
public final class ShimmerDrawable extends Drawable {

    public com.facebook.shimmer.a_2 config;
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public ValueAnimator animator;
    /**
     * Each update calls invalidateSelf, so the host redraws and draw reads the new animated
     * fraction.
     */
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
            invalidateSelf();
        }
    };
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        paint.setAntiAlias(true);
    }

    /**
     * Starts only when an animator exists and is not already running, config.o is true and a
     * callback is attached, since without a callback invalidations reach no view.
     */
    public void startAnimation() {
        if (animator == null || animator.isStarted()) {
            return;
        }
        if (config == null || !config.o) {
            return;
        }
        if (getCallback() == null) {
            return;
        }
        animator.start();
    }

    public void updateShader() {
        Rect bounds = getBounds();
        int boundsWidth = bounds.width();
        int boundsHeight = bounds.height();
        if (boundsWidth == 0 || boundsHeight == 0) {
            return;
        }
        if (config == null) {
            return;
        }
        // A positive config.g or config.h is used as a fixed size; otherwise the bounds are
        // scaled, e.g. width 300 with config.i 0.5 gives Math.round(150.0) = 150.
        final int width = config.g > 0 ? config.g : Math.round(boundsWidth * config.i);
        final int height = config.h > 0 ? config.h : Math.round(boundsHeight * config.j);

        Shader shader;
        // Shape 1 is radial, any other shape is linear.
        if (config.f == 1) {
            // For a 150 by 100 gradient the radius is 150 / √2, about 106.
            shader = new RadialGradient(width / 2f, height / 2f, (float) (Math.max(width, height) / Math.sqrt(2)),
                    config.b, config.a, Shader.TileMode.CLAMP);
        } else {
            // Directions 1 and 3 run vertically.
            final boolean vertical =
                    config.c == 1
                            || config.c == 3;
            final int endX = vertical ? 0 : width;
            final int endY = vertical ? height : 0;
            shader = new LinearGradient(0, 0, endX, endY, config.b, config.a, Shader.TileMode.CLAMP);
        }
        paint.setShader(shader);
    }

    @Override public void draw(Canvas canvas) {
        if (config == null || paint.getShader() == null) {
            return;
        }
        // A tilt lengthens the travel distance: with config.m at 20 degrees (tan ≈ 0.364) on 300
        // by 100, translateWidth is 300 + 36.4 = 336.4 and translateHeight is 100 + 109.2 = 209.2.
        final float tiltTan = (float) Math.tan(Math.toRadians(config.m));
        final Rect bounds = this.bounds;
        final float translateHeight = bounds.height() + tiltTan * bounds.width();
        final float translateWidth = bounds.width() + tiltTan * bounds.height();
        float dx = 0f;
        float dy = 0f;
        final float animatedValue = animator != null ? animator.getAnimatedFraction() : 0f;
        switch (config.c) {
            default:
                // Direction 0 and any unknown direction move left to right.
                dx = androidx.activity.b_2.a(translateWidth, -translateWidth, animatedValue, -translateWidth);
                break;
            case 2:
                dx = androidx.activity.b_2.a(-translateWidth, translateWidth, animatedValue, translateWidth);
                break;
            case 1:
                dy = androidx.activity.b_2.a(translateHeight, -translateHeight, animatedValue, -translateHeight);
                break;
            case 3:
                dy = androidx.activity.b_2.a(-translateHeight, translateHeight, animatedValue, translateHeight);
                break;
        }
        Matrix matrix = this.matrix;
        matrix.reset();
        // Rotation is about the centre of the origin-based rect, and the translation is applied
        // after it, so the offset moves along screen axes rather than along the tilted gradient.
        matrix.setRotate(config.m, bounds.width() / 2f, bounds.height() / 2f);
        matrix.postTranslate(dx, dy);
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawRect(bounds, paint);
    }

    @Override public void setAlpha(int i) {
        // No-op.
    }

    @Override public void setColorFilter(ColorFilter colorFilter) {
        // No-op.
    }

    @Override public int getOpacity() {
        // Translucent when config.n or config.p is set, opaque otherwise, including while config
        // is null.
        return config != null && (config.n || config.p)
                ? PixelFormat.TRANSLUCENT
                : PixelFormat.OPAQUE;
    }

    @Override public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        final int width = bounds.width();
        final int height = bounds.height();
        // draw uses this origin-based copy, while updateShader reads getBounds; both have the same
        // size.
        this.bounds.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }
}
