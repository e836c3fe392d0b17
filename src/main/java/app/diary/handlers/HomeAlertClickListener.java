/*
 * A click listener on the diary home screen that hands the first alert of a stored response to
 * openAlertTarget, which decides where that alert leads.
 */
package app.diary.handlers;

import android.view.View;

import java.util.AbstractList;

import level.game.model.AlertMessageResponse;
import level.game.model.AlertMessageResponseItem;
import level.game.view.activity.Diary.DiaryHomeActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/** Opens the first item of the alert response. */
public final class HomeAlertClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;
    /**
     * Read as a list, so it must hold at least one item by click time, because get(0) on an empty
     * list throws IndexOutOfBoundsException.
     */
    public final AlertMessageResponse alertResponse;

    public HomeAlertClickListener(DiaryHomeActivity activity, AlertMessageResponse alertResponse) {
        this.activity = activity;
        this.alertResponse = alertResponse;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = DiaryHomeActivity.defaultIndex;
        DiaryHomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AbstractList alertResponse = this.alertResponse;
        Intrinsics.checkNotNullParameter(alertResponse, "$alertResponse");
        Object firstAlert = alertResponse.get(0);
        // A null element at index 0 makes this check throw instead of passing null on.
        Intrinsics.checkNotNullExpressionValue(firstAlert, "alertResponse[0]");
        ActivityHelpersKt.openAlertTarget(activity, (AlertMessageResponseItem) firstAlert);
    }
}
