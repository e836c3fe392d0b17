/*
 * Acts either as the inverse of the parametric transfer curve or as a success listener that passes
 * its result to a Kotlin function, depending on how the target is cast.
 */
package app.color;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import level.game.view.activity.SplashActivity;

public final class SplashSuccessHandler implements TransferCurve, OnSuccessListener {
    public final Object target;

    public SplashSuccessHandler(Object target) {
        this.target = target;
    }

    // Inverse of the parametric transfer curve.
    @Override
    public final double transform(double value) {
        TransferParameters params = (TransferParameters) this.target;
        double scale = params.scale;
        double threshold = params.threshold;
        double linearScale = params.linearScale;
        // The split point is threshold*linearScale, the linear part's output at the threshold,
        // which matches the forward curve's split. With scale 1, offset 0, gamma 2, threshold 0.5
        // and linearScale 0.25, an input of 0.64 gives 0.8 and an input of 0.05 gives 0.2.
        return value >= threshold * linearScale ? (Math.pow(value, 1.0d / params.gamma) - params.offset) / scale : value / linearScale;
    }

    @Override
    public final void onSuccess(Object result) {
        Function1 function1 = (Function1) this.target;
        int stable = SplashActivity.$stable;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(result);
    }
}
