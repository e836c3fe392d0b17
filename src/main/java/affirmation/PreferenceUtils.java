/*
 * Static helpers over SharePreferenceManager: each read null-checks the manager first, then
 * fetches an int, a boolean or an entry of the stored user-login list, and getUser casts a list
 * entry to User.
 */
package affirmation;

import java.util.List;

import level.game.model.onboarding.User;
import level.game.session.SharePreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceUtils {
    /**
     * Intrinsics.checkNotNull is applied to both the manager and its list. index must be within the list, or get
     * throws.
     */
    public static Object getItem(SharePreferenceManager sharePreferenceManager, int index) {
        Intrinsics.checkNotNull(sharePreferenceManager);
        List mUserLogin = sharePreferenceManager.getUserLogin();
        Intrinsics.checkNotNull(mUserLogin);
        return mUserLogin.get(index);
    }

    /**
     * Appends the four strings in argument order, so appendAll(sb, "a", "b", "c", "d") adds
     * "abcd".
     */
    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * A null manager makes Intrinsics throw before any read.
     */
    public static Integer getInt(String key, SharePreferenceManager sharePreferenceManager) {
        Intrinsics.checkNotNull(sharePreferenceManager);
        return sharePreferenceManager.getIntValue(key);
    }

    public static boolean getBoolean(String key, SharePreferenceManager sharePreferenceManager) {
        Intrinsics.checkNotNull(sharePreferenceManager);
        return sharePreferenceManager.getBooleanValue(key);
    }

    /**
     * Same as getUser(manager, 0), which returns the first stored entry; a non-User entry raises
     * ClassCastException.
     */
    public static User getUser(SharePreferenceManager sharePreferenceManager) {
        return (User) getItem(sharePreferenceManager, 0);
    }

    public static User getUser(SharePreferenceManager sharePreferenceManager, int index) {
        return (User) getItem(sharePreferenceManager, index);
    }
}
