/*
 * Handles completion of a short dynamic link request for a coach share. On success it stores the
 * short link in a shared reference, opens a share of that text and reports the share to
 * ActivityApi with the long link; on failure it shows the exception as a toast. All inputs are
 * captured when the listener is built, and the shared reference lets the caller read the short
 * link after this runs.
 */
package app.alerts;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.callbacks.ActivityApi;
import level.game.view.activity.coach.CoachWiseTaskActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/** Handles the result of building a short dynamic link for a coach share. */
public final class DynamicLinkCompleteListener implements OnCompleteListener {

	/**
	 * Holder shared with the caller; its element receives the short link text on success.
	 */
	public final Ref.ObjectRef bitlyLinkRef;
	public final Context context;
	public final AppCompatActivity activity;
	public final String userId;
	public final Uri dynamicLinkUri;
	/**
	 * Fixed at 18 by the constructor and sent as text with the deep-link report.
	 */
	public final int sourceId;
	public final String sharableContent;

	public DynamicLinkCompleteListener(Ref.ObjectRef bitlyLinkRef, CoachWiseTaskActivity context, CoachWiseTaskActivity activity, String userId, Uri dynamicLinkUri, String sharableContent) {
		this.bitlyLinkRef = bitlyLinkRef;
		this.context = context;
		this.activity = activity;
		this.userId = userId;
		this.dynamicLinkUri = dynamicLinkUri;
		this.sourceId = 18;
		this.sharableContent = sharableContent;
	}

	@Override
	public final void onComplete(Task task) {
		Ref.ObjectRef bitlyLinkRef = this.bitlyLinkRef;
		// Each captured value is checked for null before use; a null one throws before any work is
		// done.
		Intrinsics.checkNotNullParameter(bitlyLinkRef, "$bitlyLink");
		Context context = this.context;
		Intrinsics.checkNotNullParameter(context, "$this_ShareCoachLink");
		AppCompatActivity activity = this.activity;
		Intrinsics.checkNotNullParameter(activity, "$activity");
		String userId = this.userId;
		Intrinsics.checkNotNullParameter(userId, "$userId");
		Uri dynamicLinkUri = this.dynamicLinkUri;
		Intrinsics.checkNotNullParameter(dynamicLinkUri, "$dynamicLinkUri");
		String sharableContent = this.sharableContent;
		Intrinsics.checkNotNullParameter(sharableContent, "$sharableContent");
		Intrinsics.checkNotNullParameter(task, "task");
		if (task.isSuccessful()) {
			// getResult is read only after isSuccessful, since a failed task has no link to return
			// and getResult would throw.
			ShortDynamicLink result = (ShortDynamicLink) task.getResult();
			Uri shortLink = result.getShortLink();
			ShortDynamicLink result2 = (ShortDynamicLink) task.getResult();
			result2.getPreviewLink();
			// String.valueOf turns a null short link into the text "null" instead of throwing.
			String shortLinkText = String.valueOf(shortLink);
			bitlyLinkRef.element = shortLinkText;
			ActivityHelpersKt.shareText(context, shortLinkText);
			ActivityApi activityApi = new ActivityApi();
			String dynamicLinkText = dynamicLinkUri.toString();
			Intrinsics.checkNotNullExpressionValue(dynamicLinkText, "dynamicLinkUri.toString()");
			String sourceText = String.valueOf(sourceId);
			// Reports the long dynamic link text, not the short one, together with the source
			// number as text.
			activityApi.sendDeepLinkActivity(activity, userId, dynamicLinkText, sourceText, sharableContent);
		} else {
			// Shows the exception's text, or "null" when the task has none.
			ActivityHelpersKt.showToast(context, String.valueOf(task.getException()));
		}
	}
}
