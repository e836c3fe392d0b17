/*
 * Serves as a success or failure listener, with target read differently in each role. On success
 * it is cast to Function1 and given the result. On failure it is cast to MeditationStartActivity,
 * which shows a toast. An instance therefore works for only one role; the other cast throws
 * ClassCastException.
 */
package app.body;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import level.game.R;
import level.game.view.activity.meditation.MeditationStartActivity;

import kotlin.jvm.internal.Intrinsics;
import app.alerts.ActivityHelpersKt;
import kotlin.jvm.functions.Function1;

public final class MeditationStartListener implements OnSuccessListener, OnFailureListener {
    public final Object target;

    public MeditationStartListener(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onSuccess(Object obj) {
        Function1 function1 = (Function1) this.target;
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    @Override
    public final void onFailure(Exception exc) {
        MeditationStartActivity meditationStartActivity = (MeditationStartActivity) this.target;
        Intrinsics.checkNotNullParameter(meditationStartActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        // The exception's contents are not used; the user sees the fixed mind9 string as a toast.
        String string = meditationStartActivity.getString(R.string.mind9);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mind9)");
        ActivityHelpersKt.showToast(meditationStartActivity, string);
    }
}
