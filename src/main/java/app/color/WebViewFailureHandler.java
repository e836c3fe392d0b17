/*
 * Acts either as a parametric transfer curve with separate offsets for its two segments or as a
 * failure listener for the web view screen.
 */
package app.color;

import com.google.android.gms.tasks.OnFailureListener;

import level.game.view.activity.WebViewActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewFailureHandler implements TransferCurve, OnFailureListener {
    public final Object target;

    public WebViewFailureHandler(Object target) {
        this.target = target;
    }

    // Parametric transfer curve with separate offsets for the curved and linear parts.
    @Override
    public final double transform(double value) {
        TransferParameters params = (TransferParameters) this.target;
        double scale = params.scale;
        double result;
        // At or above the threshold the result is (scale*value + offset)^gamma + curveOffset, and
        // below it is linearScale*value + linearOffset. With scale 1, offset 0, gamma 2,
        // curveOffset 0.1, threshold 0.5, linearScale 0.25 and linearOffset 0.01, an input of 0.8
        // gives 0.74 and 0.2 gives 0.06.
        if (value >= params.threshold) {
            result = Math.pow(scale * value + params.offset, params.gamma) + params.curveOffset;
        } else {
            double linear = params.linearScale * value;
            result = params.linearOffset + linear;
        }
        return result;
    }

    @Override
    public final void onFailure(Exception exception) {
        WebViewActivity webViewActivity = (WebViewActivity) this.target;
        int stable = WebViewActivity.$stable;
        Intrinsics.checkNotNullParameter(webViewActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "e");
        // No toast is shown here, unlike the settings handler; the user is sent straight home or
        // to login.
        ActivityHelpersKt.navigateToHomeOrLogin(webViewActivity);
    }
}
