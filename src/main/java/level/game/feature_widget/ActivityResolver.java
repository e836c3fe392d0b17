/*
 * Resolves an intent to the best-matching activity using the ResolveInfoFlags overload, and
 * returns null when none matches.
 */
package level.game.feature_widget;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

public final class ActivityResolver {
    public static ResolveInfo resolveActivity(
        PackageManager pm,
        Intent intent,
        PackageManager.ResolveInfoFlags flags
    ) {
        return pm.resolveActivity(intent, flags);
    }
}
