/*
 * Requests the runtime permissions that the questions activity has listed, using the activity's
 * own request code.
 */
package onboarding;

import android.view.View;

import androidx.core.app.ActivityCompat;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import level.game.view.activity.Onboarding.OnbQuestionsActivity;

// Class extracted from lambda expression in OnbQuestionsActivity
public final class QuestionPermissionClickListener implements View.OnClickListener {

    public final OnbQuestionsActivity activity;

    public QuestionPermissionClickListener(OnbQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int noResult = OnbQuestionsActivity.NO_RESULT;
        OnbQuestionsActivity this_ = this.activity;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        List<String> list = this_.permissions;
        // A null list means there is nothing to request, and the click does nothing.
        if (list != null) {
            // Passing a zero-length array lets toArray allocate one of the right size.
            String[] strArr = (String[]) list.toArray(new String[0]);
            // Android returns the result to the activity's permission callback, tagged with
            // permissionRequestCode so it can tell this request apart.
            ActivityCompat.requestPermissions(this_, strArr, this_.permissionRequestCode);
        }
    }
}
