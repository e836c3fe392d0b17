/*
 * Removes the recorded answer audio: it stops playback, deletes the file at the activity's audio
 * path, empties the audio answer list and hides the audio row. Before that, if the text answer is
 * empty and no selected image is shown, the Save button is recoloured with the border colour.
 */
package app.diary.handlers;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import level.game.R;
import level.game.model.AnsImageAudionPathArray;
import level.game.view.activity.Diary.DiaryAnswerActivity;

import app.binding.DiaryAnswerBinding;

public final class AnswerClearClickListener implements View.OnClickListener {
    public final DiaryAnswerActivity activity;

    public AnswerClearClickListener(DiaryAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (String.valueOf(activity.getBinding().etAnswer.getText()).equals("")) {
            View selectedImage = activity.getBinding().crdSelectedImg;
            if (selectedImage.getVisibility() != View.VISIBLE) {
                DiaryAnswerBinding answerBinding = activity.getBinding();
                int color = activity.getResources().getColor(R.color.border);
                answerBinding.btnSave.setBackgroundColor(color);
            }
        }

        activity.stopAudio();
        // The delete result is ignored, so a file that is already gone does not stop the rest of
        // the reset.
        new File(activity.audioPath).delete();

        // The cleared list is then set as the first question's audio answers.
        ArrayList<AnsImageAudionPathArray> audioAnsList = activity.audioAnsList;
        audioAnsList.clear();
        activity.qtnAnsList.get(0).setAnsAudioPathArray(audioAnsList);

        activity.getBinding().layoutAudio.setVisibility(View.GONE);
        activity.getBinding().audioWaveform.setSampleFrom(activity.audioPath);
    }
}
