/*
 * Kind picks one of two screens. Kind 0 steps the diary home calendar forward one month under a
 * date check, then updates the title, todayDate and tabs as the previous-month arrow does. Any
 * other kind opens the coach task screen from the series list.
 */
package app.diary.handlers;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import level.game.view.activity.Diary.DiaryHomeActivity;
import level.game.view.activity.coach.CoachWiseTaskActivity;
import level.game.view.activity.meditation.SeriesListActivity;

import app.alerts.ActivityHelpersKt;
import app.base.BaseActivity;
import app.binding.DiaryHomeBinding;
import app.meditation2.CoachTaskCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Next-month arrow on {@link DiaryHomeActivity} (kind 0), or opens
 * {@link CoachWiseTaskActivity} from {@link SeriesListActivity} (any other kind).
 */
public final class MonthNavigationClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast in onClick by kind: DiaryHomeActivity for 0, SeriesListActivity for any other value,
     * otherwise ClassCastException.
     */
    public final BaseActivity target;

    public MonthNavigationClickListener(BaseActivity target, int kind) {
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

                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    // todayDate must be in dd-MM-yyyy form, and text that does not parse throws
                    // ParseException, which is rethrown below.
                    Date d = sdf.parse(activity.todayDate);
                    // Moving forward needs the shown date, parsed at midnight, to be no later than
                    // now and to differ from todayDateString. For example, with today the 10th, a
                    // shown date of the 5th of last month passes and becomes the 5th of this
                    // month. When the check fails, nothing changes.
                    if (!d.after(new Date()) && !Intrinsics.areEqual(activity.todayDate, ActivityHelpersKt.todayDateString())) {
                        // Increase the month by 1
                        activity.getCurrentCal().add(2, 1);

                        DiaryHomeBinding binding = activity.getDiaryHomeFragmentBinding();
                        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");

                        String monthTitle = dateFormat.format(activity.getCurrentCal().getTime());
                        binding.monthText.setText(monthTitle);
                        dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        Date currentTime = activity.getCurrentCal().getTime();

                        String formattedDate = dateFormat.format(currentTime);
                        Intrinsics.checkNotNullExpressionValue(formattedDate, "SimpleDateFormat(\"dd-MM-…).format(currentCal.time)");
                        activity.todayDate = formattedDate;
                        // Load the tabs for the given month and year
                        activity.loadTabsForDate(activity.getCurrentCal().get(2), activity.getCurrentCal().get(1));
                    }
                    return;
                } catch (ParseException e) {
                    // sneakyThrow itself throws. The throw keyword only lets Java see that this
                    // branch never falls through.
                    throw sneakyThrow(e);
                }
            }
            default: {
                SeriesListActivity activity = (SeriesListActivity) this.target;
                int defaultPosition = SeriesListActivity.DEFAULT_POSITION;
                // Throws on a null host. The extras come from a CoachTaskCallback built around
                // this series list activity.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Open the coach task activity
                ActivityHelpersKt.startActivityWithExtras(activity, CoachWiseTaskActivity.class, new CoachTaskCallback(activity));
                return;
            }
        }
    }

    /** Rethrows a checked exception unchanged, since a click handler cannot declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the checked ParseException
        // leaves onClick without a throws clause.
        throw (T) thrown;
    }
}
