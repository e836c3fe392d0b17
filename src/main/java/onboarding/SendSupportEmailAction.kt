/*
 * Builds a support email body from the activity's stored name, email and phone, plus the device
 * manufacturer, model, Android release and SDK level. The body ends with a prompt for the issue
 * and is passed to sendEmail with the subject "Support".
 */
package onboarding

import android.os.Build
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity

internal class SendSupportEmailAction(private val activity: OnbLoginOptionsActivity) : () -> Unit {
    override fun invoke() {
        val message = StringBuilder()
            .append("Here are my details \nName : ").append(activity.userName)
            .append(" \nEmail : ").append(activity.email)
            .append(" \nPhone : ").append(activity.phoneNumber)
            .append("  \n\n Device Details: \n Manufacturer :").append(Build.MANUFACTURER)
            .append(" \nModel :").append(Build.MODEL)
            .append(" \nVersion :").append(Build.VERSION.RELEASE)
            .append(" \nSdkVersion :").append(Build.VERSION.SDK_INT)
            .append(" \n\n Issue I'm facing: \n")
            .toString()

        activity.sendEmail(arrayOf("support@app.example"), "Support", message)
    }
}
