/*
 * Handles completion of a token task for HomeActivity. On success it keeps the token on the
 * activity and in shared preferences, registers it with WebEngage, then builds an HS256-signed JWT
 * with device, token, user, auth and version claims. It sends that JWT through an update request
 * run on the IO dispatcher and observes the result on the activity. A failed task does nothing.
 */
package app.base;

import android.provider.Settings;

import androidx.lifecycle.LiveDataScope;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.protobuf.InvalidProtocolBufferException;
import com.webengage.sdk.android.WebEngage;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.List;

import app.data.model.ApiClient;
import app.data.model.ApiServiceHolder;
import app.viewmodel.HomeViewModel;
import app.viewmodel.UpdateTokenDetailsCoroutineKt;
import app.viewmodel.ViewModelFactory;
import kotlinx.coroutines.Dispatchers;
import level.game.model.onboarding.User;
import level.game.session.SharePreferenceManager;
import level.game.view.activity.HomeActivity;
import app.network.ApiRequestRunner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

/**
 * FirebaseTokenListener: 处理 FCM token 任务完成
 * 1. 获取 FCM token
 * 2. 保存到 SharedPreferences
 * 3. 发送给 WebEngage
 * 4. 获取 Android Device ID
 * 5. 通过 API 更新 token 详细信息
 */
public final class FirebaseTokenListener implements OnCompleteListener {
    public final HomeActivity activity;

    public FirebaseTokenListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "it");
        if (task.isSuccessful()) {
            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "it.result");
            // The result is cast to String, and this activity field then feeds the preference
            // write, the WebEngage registration and the notification_id claim.
            activity.firebaseToken = (String) result;
            try {
                if (false) {
                    throw (InvalidProtocolBufferException) null;
                }
                // Creates the preferences singleton lazily on first use, with this activity as its
                // context; later calls reuse the same instance.
                if (SharePreferenceManager.instance == null) {
                    SharePreferenceManager.instance = new SharePreferenceManager(activity);
                }
            } catch (InvalidProtocolBufferException e) {}
            SharePreferenceManager preferences = SharePreferenceManager.instance;
            Intrinsics.checkNotNull(preferences);
            preferences.putStringValue("firebaseToken", activity.firebaseToken);
            WebEngage.get().setRegistrationID(activity.firebaseToken);
            try {
                // Reads the platform ANDROID_ID secure setting, which becomes the device_id claim.
                activity.deviceId = Settings.Secure.getString(activity.getContentResolver(), "android_id").toString();
                // The provider is scoped to the activity, so repeated callbacks get the same
                // HomeViewModel instance rather than a new one.
                HomeViewModel viewModel = new ViewModelProvider(activity,
                        new ViewModelFactory(new ApiServiceHolder(ApiClient.INSTANCE.getMainApi()))).get(HomeViewModel.class);
                JwtBuilder builder = Jwts.builder().claim("device_id", activity.deviceId).claim("last_location", "")
                        .claim("notification_id", activity.firebaseToken).claim("user_id", activity.getUserId());
                try {
                    if (false) {
                        throw (InvalidProtocolBufferException) null;
                    }
                    if (SharePreferenceManager.instance == null) {
                        SharePreferenceManager.instance = new SharePreferenceManager(activity);
                    }
                } catch (InvalidProtocolBufferException e) {}
                SharePreferenceManager userPreferences = SharePreferenceManager.instance;
                Intrinsics.checkNotNull(userPreferences);
                List users = userPreferences.getUserLogin();
                Intrinsics.checkNotNull(users);
                // Only the first stored user supplies auth_token. An empty or null user list
                // throws here, the outer catch absorbs it, and no update request is sent.
                JwtBuilder fullBuilder = builder.claim("auth_token", ((User) users.get(0)).getJwt_token())
                        .claim("device_type", "1").claim("version", activity.appVersion);
                SignatureAlgorithm algorithm = SignatureAlgorithm.HS256;
                byte[] keyBytes = "JWT_SIGNING_KEY_PLACEHOLDER".getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(keyBytes, "this as java.lang.String).getBytes(charset)");
                // The compact JWT string is prefixed with the word auth and a space before it is
                // handed to the update coroutine.
                String jwtToken = "auth " + fullBuilder.signWith(algorithm, keyBytes).compact();
                Intrinsics.checkNotNullExpressionValue(jwtToken, "jwtToken");
                // execute runs updateTokenDetailsCoroutine on Dispatchers.IO and returns an
                // observable result. Because the activity is the lifecycle owner,
                // HomeProfileObserver receives results only while the activity is active.
                ApiRequestRunner.INSTANCE.<app.data.model.Resource<?>>execute(Dispatchers.getIO(), (scope, cont) -> UpdateTokenDetailsCoroutineKt.updateTokenDetailsCoroutine((LiveDataScope) scope, viewModel, jwtToken, cont))
                        .observe(activity, new HomeProfileObserver(activity));
            } catch (Exception e) {}
        }
    }
}
