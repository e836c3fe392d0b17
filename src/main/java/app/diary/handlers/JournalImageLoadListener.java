/*
 * Shows the first image of the first journal answer: its file path becomes a file URI set on the
 * pair's right image, then the pair is made visible.
 */
package app.diary.handlers;

import android.net.Uri;
import android.view.View;

import java.io.File;

import level.game.model.AnsImageAudionPathArray;
import level.game.model.QtnAnsArray;
import level.game.view.activity.Diary.JournalDisplayActivity;

import app.binding.ImagePairBinding;
import kotlin.jvm.internal.Intrinsics;

/** Loads the first answer image from its file path into the image pair and shows it. */
public final class JournalImageLoadListener implements View.OnClickListener {
    public final JournalDisplayActivity activity;

    public JournalImageLoadListener(JournalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int zeroIndex = JournalDisplayActivity.ZERO_INDEX;
        JournalDisplayActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ImagePairBinding imagePair = activity.getJournalDisplayBinding().imagePair;
        Intrinsics.checkNotNull(imagePair);
        Uri uri = Uri.fromFile(new File(
            ((AnsImageAudionPathArray) ((QtnAnsArray) activity.getJournalResponseItem().getData().get(0))
                .getAnsImgPathArray().get(0)).getPath()
        ));
        imagePair.rightImage.setImageURI(uri);
        ImagePairBinding shownImagePair = activity.getJournalDisplayBinding().imagePair;
        Intrinsics.checkNotNull(shownImagePair);
        // 0 is View.VISIBLE. The image is set first, so the pair appears with it already loaded.
        shownImagePair.root.setVisibility(0);
    }
}
