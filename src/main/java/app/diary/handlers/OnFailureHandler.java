/*
 * A Google Play services failure callback shared by two screens and chosen by kind: a failed task
 * leads to uploadToDrive on the drive sync screen, or to a toast on the meditation waiting room.
 * The exception is only null-checked and never read.
 */
package app.diary.handlers;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;

import level.game.R;
import level.game.view.activity.Diary.DiaryDriveSyncActivity;
import level.game.view.activity.meditation.MeditationWaitingRoomActivity;

import app.alerts.ActivityHelpersKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a failed task: calls [DiaryDriveSyncActivity.uploadToDrive] (kind 0), or shows
 * R.string.mind10 as a toast in [MeditationWaitingRoomActivity] (any other kind).
 */
public final class OnFailureHandler implements OnFailureListener {
    public final int kind;
    /**
     * Typed as AppCompatActivity and cast by kind in onFailure: kind 0 needs a
     * DiaryDriveSyncActivity and any other value a MeditationWaitingRoomActivity, or the cast
     * throws ClassCastException.
     */
    public final AppCompatActivity host;

    public OnFailureHandler(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onFailure(Exception it) {
        switch (this.kind) {
            case 0: {
                DiaryDriveSyncActivity activity = (DiaryDriveSyncActivity) this.host;
                int noErrorCode = DiaryDriveSyncActivity.NO_ERROR_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null exception makes this check throw before uploadToDrive runs.
                Intrinsics.checkNotNullParameter(it, "it");
                activity.uploadToDrive();
                return;
            }
            default: {
                MeditationWaitingRoomActivity activity = (MeditationWaitingRoomActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                // The text is read from resources when the failure arrives, so it follows the
                // device's current locale.
                String message = activity.getString(R.string.mind10);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mind10)");
                ActivityHelpersKt.showToast((Context) activity, message);
                return;
            }
        }

    }
}
