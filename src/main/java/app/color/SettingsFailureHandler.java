/*
 * Acts either as a transfer curve over an RGB color space or as a failure listener for the
 * settings screen, depending on the type of the target it is given.
 */
package app.color;

import com.google.android.gms.tasks.OnFailureListener;

import level.game.view.activity.SettingsActivity;

import app.alerts.ActivityHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import numeric.MathHelpers;

public final class SettingsFailureHandler implements TransferCurve, OnFailureListener {
    public final Object target;

    public SettingsFailureHandler(Object target) {
        this.target = target;
    }

    @Override
    public final double transform(double value) {
        RgbColorSpace colorSpace = (RgbColorSpace) this.target;
        // The input is clamped into the color space's min and max before its transfer curve runs,
        // so an out-of-range value maps to the curve's value at the nearest bound.
        return colorSpace.transfer.transform(MathHelpers.clamp(value, colorSpace.minValue, colorSpace.maxValue));
    }

    @Override
    public final void onFailure(Exception exception) {
        SettingsActivity settingsActivity = (SettingsActivity) this.target;
        int stable = SettingsActivity.$stable;
        Intrinsics.checkNotNullParameter(settingsActivity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "e");
        // On any failure the user sees a toast and is then sent home or to login; the exception is
        // used only in the null check.
        ActivityHelpersKt.showToast(settingsActivity, "erro");
        ActivityHelpersKt.navigateToHomeOrLogin(settingsActivity);
    }
}
