/*
 * Shares a coach by creating a Firebase short dynamic link. A long link is assembled from the
 * activity's coach id, the app package name and the coach's encoded description, name and
 * thumbnail, and is sent off to be shortened. A separate link is built locally from a fixed base
 * URL. The completion listener receives that local link together with the shared result holder,
 * the activity, the user id and the coach id. The short link arrives asynchronously, after invoke
 * has returned.
 */
package app.coach

import android.net.Uri
import app.alerts.DynamicLinkCompleteListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import level.game.model.Coach
import level.game.view.activity.coach.CoachWiseTaskActivity
import kotlin.jvm.internal.Ref

class CoachShareLinkBuilder(private val activity: CoachWiseTaskActivity, private val coach: Coach) : Function0<Unit> {
    override fun invoke() {
        // The id comes from the activity, not from the coach object.
        val coachId = activity.coachId.toString()
        val name = coach.name
        val description = coach.description
        val userId = activity.userId
        val profileTag = coach.thumbnail_url

        // Filled in by the completion listener once the short link is ready
        val bitlyLink = Ref.ObjectRef<String>()
        bitlyLink.element = ""
        val longLink = "https://www.app-share.example/"
        //Firebase dynamic link
        val dynamicLinkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(Uri.parse(longLink))
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder().build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").build()
            )

        // Built locally from the builder above, with no network call; this URI goes to the
        // completion listener.
        val flowchartLink = dynamicLinkBuilder
            .buildDynamicLink()
            .uri

        // Description, name and thumbnail are URL encoded before being added to the query
        // string.
        val sampleLink = "https://links.app-share.example/share/?link=http://app-share.example/api/share.php?sharableLink=Coaches_"+ coachId + "&apn=" + activity.packageName+
                "&ibi=YOUR_IOS_BUNDLE_ID&isi=YOUR_APP_STORE_ID&st=" + "${Uri.encode(description)}&sd=${Uri.encode(name)}&si=${Uri.encode(profileTag)}"

        // The listener is registered against the activity, so the library ties its callback to
        // that activity's lifecycle.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(Uri.parse(sampleLink))
            .buildShortDynamicLink()
            .addOnCompleteListener(activity, DynamicLinkCompleteListener(bitlyLink, activity, activity, userId, flowchartLink, coachId) as com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink>)

        val bitlyLinkUrl = bitlyLink.element
    }
}
