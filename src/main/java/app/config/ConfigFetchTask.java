/*
 * Refreshes the shared config entries from the app settings that SettingsFetcher returns. The
 * refresh is skipped when ErrorGuard has disabled ConfigLoadState or when the SDK settings are
 * marked restricted. The old entries are cleared and the parsed JSON is loaded in their place.
 * ConfigLoadState.fetched is raised afterwards whether or not the query returned any settings.
 */
package app.config;

import android.content.Context;

import guard.ErrorGuard;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.AppSdk;

import settings.AppSettings;
import settings.SdkSettings;
import settings.SettingsFetcher;

/**
 * Reloads the config entries from the fetched app settings unless the SDK settings are restricted.
 */
public final class ConfigFetchTask implements Runnable {

    @Override
    public void run() {
        if (ErrorGuard.isDisabled(ConfigLoadState.class)) {
            return;
        }
        try {
            Context context = AppSdk.getApplicationContext();
            SdkSettings sdkSettings = SdkSettings.Companion.fromContext(context);
            // A null SdkSettings counts as unrestricted, so the refresh still runs when no
            // settings could be read.
            if (!(sdkSettings != null && sdkSettings.restricted)) {
                ConfigLoadState state = ConfigLoadState.INSTANCE;
                if (!ErrorGuard.isDisabled(state)) {
                    try {
                        AppSettings appSettings = SettingsFetcher.query(AppSdk.getApplicationId(), false);
                        if (appSettings != null) {
                            String configJson = appSettings.configJson;
                            if (configJson != null) {
                                try {
                                    // Entries are cleared before the JSON is read, so malformed
                                    // JSON leaves the list empty rather than holding the previous
                                    // entries.
                                    ConfigEntries.getEntries().clear();
                                    ConfigEntries.Companion.parse(new JSONObject(configJson));
                                } catch (JSONException ignored) {
                                    // Malformed config is ignored.
                                }
                            }
                        }
                    } catch (Throwable t) {
                        ErrorGuard.handle(state, t);
                    }
                }
                ConfigLoadState.fetched = true;
            }
        } catch (Throwable t) {
            ErrorGuard.handle(ConfigLoadState.class, t);
        }
    }
}
