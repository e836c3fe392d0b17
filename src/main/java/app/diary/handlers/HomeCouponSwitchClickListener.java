/*
 * Serves as a click listener for two screens, picked by kind. Kind 0 switches the diary home to
 * its second tab: that tab card gets the paymentPageBg colour, the first card goes back to
 * diaryHomeBg, and the two tab layouts swap visibility. Any other kind hides the coupon info panel
 * on the coupon code screen.
 */
package app.diary.handlers;

import android.view.View;

import level.game.R;
import level.game.view.activity.Diary.DiaryHomeActivity;
import level.game.view.activity.payment.ApplyCouponCodeActivity;

import app.base.BaseActivity;
import app.binding.DiaryHomeBinding;

public final class HomeCouponSwitchClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity host;

    public HomeCouponSwitchClickListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // The host must be a DiaryHomeActivity for kind 0 and an ApplyCouponCodeActivity
                // otherwise, or the cast throws ClassCastException.
                DiaryHomeActivity activity = (DiaryHomeActivity) host;

                DiaryHomeBinding homeBinding = activity.getDiaryHomeFragmentBinding();
                int selectedColor = activity.getResources().getColor(R.color.paymentPageBg);
                homeBinding.cardSecondTab.setCardBackgroundColor(selectedColor);
                DiaryHomeBinding homeBinding1 = activity.getDiaryHomeFragmentBinding();
                int defaultColor = activity.getResources().getColor(R.color.diaryHomeBg);
                homeBinding1.cardFirstTab.setCardBackgroundColor(defaultColor);

                activity.getDiaryHomeFragmentBinding().layoutFirstTab.setVisibility(View.GONE);
                activity.getDiaryHomeFragmentBinding().layoutSecondTab.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                ApplyCouponCodeActivity activity = (ApplyCouponCodeActivity) host;
                activity.getApplyPromoCodeBinding().layoutCouponInfo.setVisibility(View.GONE);
                return;
            }
        }
    }
}
