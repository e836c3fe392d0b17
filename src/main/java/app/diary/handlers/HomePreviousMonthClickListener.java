/*
 * Moves the diary home calendar back one month and keeps the month title, the activity's todayDate
 * string and the loaded tabs in step with it.
 */
package app.diary.handlers;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import level.game.view.activity.Diary.DiaryHomeActivity;

import app.binding.DiaryHomeBinding;
import kotlin.jvm.internal.Intrinsics;

/** Previous-month arrow: moves the calendar back one month and reloads its tabs. */
public final class HomePreviousMonthClickListener implements View.OnClickListener {
    public final DiaryHomeActivity activity;

    public HomePreviousMonthClickListener(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int defaultIndex = DiaryHomeActivity.defaultIndex;
        DiaryHomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Field 2 is Calendar.MONTH. add also rolls the year and clamps the day, so 31 March
        // becomes 28 or 29 February.
        activity.getCurrentCal().add(2, -1);
        DiaryHomeBinding binding = activity.getDiaryHomeFragmentBinding();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
        String monthTitle = dateFormat.format(activity.getCurrentCal().getTime());
        binding.monthText.setText(monthTitle);
        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date currentTime = activity.getCurrentCal().getTime();
        String formattedDate = dateFormat.format(currentTime);
        Intrinsics.checkNotNullExpressionValue(formattedDate, "SimpleDateFormat(\"dd-MM-…).format(currentCal.time)");
        // The next-month arrow parses this dd-MM-yyyy string to decide whether moving forward is
        // allowed, so it must follow the calendar.
        activity.todayDate = formattedDate;
        // Calendar.MONTH is zero-based, so February is passed as 1, together with the YEAR field
        // (1).
        activity.loadTabsForDate(activity.getCurrentCal().get(2), activity.getCurrentCal().get(1));
    }
}
