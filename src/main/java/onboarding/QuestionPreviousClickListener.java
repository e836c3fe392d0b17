/*
 * Moves the onboarding questions back by one page when clicked. On page 0 nothing happens.
 */
package onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbQuestionsActivity;

// Class extracted from lambda expression in OnbQuestionsActivity
public final class QuestionPreviousClickListener implements View.OnClickListener {

    public final OnbQuestionsActivity activity;

    public QuestionPreviousClickListener(OnbQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int noResult = OnbQuestionsActivity.NO_RESULT;
        OnbQuestionsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        int page = this_.currentPage;
        // Page 0 has no earlier page, so the click is ignored there.
        if (page != 0) {
            // For example, page 3 becomes 2; showReminderPage runs first and showCurrentPage then
            // draws page 2.
            int previousPage = page - 1;
            this_.currentPage = previousPage;
            this_.showReminderPage();
            this_.showCurrentPage();
        }
    }
}
