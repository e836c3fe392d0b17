/*
 * Moves the onboarding questions forward by one page when clicked. On page 0 it saves the answers
 * and moves on instead.
 */
package onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbQuestionsActivity;

// Class extracted from lambda expression in OnbQuestionsActivity
public final class QuestionNextClickListener implements View.OnClickListener {

    public final OnbQuestionsActivity activity;

    public QuestionNextClickListener(OnbQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int noResult = OnbQuestionsActivity.NO_RESULT;
        OnbQuestionsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        int page = this_.currentPage;
        // Page 0 never advances; it goes straight to saving and continuing.
        if (page != 0) {
            // For example, page 2 becomes 3, and showCurrentPage then draws page 3 from the
            // updated field.
            int nextPage = page + 1;
            this_.currentPage = nextPage;
            this_.showCurrentPage();
        } else {
            this_.saveAnswersAndContinue();
        }
    }
}
