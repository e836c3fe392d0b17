/*
 * Handles a tap on the auto-sync switch of the Drive sync screen. It logs the tap, saves the
 * switch setting and writes a "syncDays" value into the shared SharePreferenceManager. With the
 * switch on, the local journal is loaded first and syncDays becomes 1; with it off, syncDays
 * becomes 30. The preference singleton is created from this activity when no instance exists yet.
 */
package app.diary.handlers;

import android.view.View;

import com.google.protobuf.InvalidProtocolBufferException;

import level.game.session.SharePreferenceManager;
import level.game.view.activity.Diary.DiaryDriveSyncActivity;

public final class DriveSyncAutoSyncClickListener implements View.OnClickListener {
    public final DiaryDriveSyncActivity activity;

    public DriveSyncAutoSyncClickListener(DiaryDriveSyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.trackButtonClick("AutoSync", "Journal Sync", "");
        activity.saveAutoSyncSetting();

        // A switch toggles before its click listener runs, so isChecked already gives the new
        // state.
        if (activity.getBinding().switchAutoSync.isChecked()) {
            activity.loadLocalJournal();
            try {
                // Lets the compiler accept the catch of an undeclared checked exception.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // The instance must exist before it is read below, or putIntValue would be called
                // on null.
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = new SharePreferenceManager(activity);
                }
            } catch (InvalidProtocolBufferException e) {}
            SharePreferenceManager preferences = SharePreferenceManager.instance;
            preferences.putIntValue(1, "syncDays");
        } else {
            try {
                // Lets the compiler accept the catch of an undeclared checked exception.
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = new SharePreferenceManager(activity);
                }
            } catch (InvalidProtocolBufferException e) {}
            SharePreferenceManager preferences = SharePreferenceManager.instance;
            // Both branches write the same key, so the last toggle decides the stored value.
            preferences.putIntValue(30, "syncDays");
        }
    }
}
