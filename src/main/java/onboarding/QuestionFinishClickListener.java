/*
 * Ends the onboarding questions when clicked by asking the questions activity to save its answers
 * and move on.
 */
package onboarding;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbQuestionsActivity;

// Class extracted from lambda expression in OnbQuestionsActivity
public final class QuestionFinishClickListener implements View.OnClickListener {

    public final OnbQuestionsActivity activity;

    public QuestionFinishClickListener(OnbQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        int noResult = OnbQuestionsActivity.NO_RESULT;
        OnbQuestionsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // The activity does the saving and navigation; this listener adds no checks of its own.
        this_.saveAnswersAndContinue();
    }
}
