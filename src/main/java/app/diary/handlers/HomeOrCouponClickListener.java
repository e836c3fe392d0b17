/*
 * A click listener shared by two screens, where kind picks both the cast applied to the stored
 * activity and the action taken. Kind 0 applies the card theme on diary home, and any other kind
 * opens the main home screen from the coupon screen.
 */
package app.diary.handlers;

import android.view.View;

import level.game.view.activity.Diary.DiaryHomeActivity;
import level.game.view.activity.HomeActivity;
import level.game.view.activity.payment.ApplyCouponCodeActivity;

import app.alerts.ActivityHelpersKt;
import app.alerts.EmptyBundleInitAlt;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the card theme on [DiaryHomeActivity] (kind 0), or opens [HomeActivity]
 * from [ApplyCouponCodeActivity] (any other kind).
 */
public final class HomeOrCouponClickListener implements View.OnClickListener {
    /**
     * Kind 0 needs a DiaryHomeActivity target and any other value an ApplyCouponCodeActivity, or
     * the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final BaseActivity target;

    public HomeOrCouponClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DiaryHomeActivity activity = (DiaryHomeActivity) this.target;
                int defaultIndex = DiaryHomeActivity.defaultIndex;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applyCardTheme();
                return;
            }
            default: {
                ApplyCouponCodeActivity activity = (ApplyCouponCodeActivity) this.target;
                int defaultIndex = ApplyCouponCodeActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The shared EmptyBundleInitAlt instance goes in as the extras argument, and the
                // coupon screen is not finished here.
                ActivityHelpersKt.openActivity(activity, HomeActivity.class, EmptyBundleInitAlt.instance);
                return;
            }
        }

    }
}
