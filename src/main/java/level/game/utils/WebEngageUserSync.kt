/*
 * Sends the first user in the list to WebEngage and CleverTap. It logs the user into WebEngage,
 * sets a profile, custom attributes and opt-ins for every channel, then extends the same attribute
 * map with profile fields for CleverTap. The source argument decides whether CleverTap treats the
 * call as a login or a profile update. The outer catch swallows any exception, including an empty
 * list, so a failure part-way leaves earlier SDK calls applied.
 */
package level.game.utils

import com.webengage.sdk.android.Channel
import com.webengage.sdk.android.UserProfile
import com.webengage.sdk.android.WebEngage
import com.webengage.sdk.android.utils.Gender

import java.text.ParseException
import java.text.SimpleDateFormat

import level.game.model.onboarding.GoogleSubscriptionDetails
import level.game.model.onboarding.User

object WebEngageUserSync {
  fun syncUserProfile(userData: List<User>, source: String) {
    try {

      // Only gender "1" maps to male; any other value, including null, becomes female.
      val gender: String = if (userData[0].gender == "1") {
        "M"
      } else {
        "F"
      }

      // Without google_subscription the status stays INACTIVE, and only the exact string ACTIVE
      // marks the user as premium.
      var status : String? = "INACTIVE"

      val subDeatils : GoogleSubscriptionDetails? = userData[0].google_subscription
      if (subDeatils != null){
        status = subDeatils.status
      }

      var isPremium = "No"
      if (status == "ACTIVE"){
        isPremium = "Yes"
      }

      // The name is split on single spaces: "Ana Maria Lopez" gives first name Ana and last name
      // Maria, and the rest is dropped. A one-word name gets a single space as its last name.
      val splitName = userData[0].name.split(" ").toTypedArray()
      val firstName = splitName[0]

      var lastName = " "
      if (splitName.size > 1){
        lastName = splitName[1]
      }

      val user: com.webengage.sdk.android.User = WebEngage.get().user()
      user.login(userData[0].uuid)
      user.setUserProfile(
        UserProfile.Builder()
          .setFirstName(firstName)
          .setLastName(lastName)
          .setEmail(userData[0].email)
          .setPhoneNumber(userData[0].contact_number)
          .setBirthDate(userData[0].birthday)
          .setGender(if (gender == "M") { Gender.MALE } else if (gender == "F") { Gender.FEMALE } else { Gender.OTHER })
          .build()
      )

      // This map goes to WebEngage here and is later extended and sent to CleverTap, so both
      // services receive these keys.
      val attributes = mutableMapOf<String,Any>()
      attributes["Identity"] = userData[0].id
      attributes["image_url"] = userData[0].image_url
      attributes["level"] = userData[0].level.toInt()
      attributes["xpoints"] = userData[0].xpoints.toInt()
      attributes["Premium User"] = isPremium
      attributes["coins"] = userData[0].coins.toInt()
      attributes["user_streak"] = userData[0].user_streak.toInt()
      attributes["user_highest_streak"] = userData[0].user_highest_streak.toInt()
      attributes["versionName"] = "2.0.167"
      user.setAttributes(attributes)

      //Here you set custom attribute
      val sdf = SimpleDateFormat("yyyy-MM dd'T'HH:mm:ss'Z'")

      // If a date fails to parse, both date attributes are skipped but the rest of the sync goes
      // on. A bad start date also skips the end date.
      try {
        val startDate = sdf.parse(userData[0].premium_started)
        val endDate = sdf.parse(userData[0].premium_till)
        user.setAttribute("premium_started",startDate)
        user.setAttribute("premium_till",endDate)
      } catch (e: ParseException) {
        e.printStackTrace()
      }

      user.setOptIn(Channel.PUSH, true)
      user.setOptIn(Channel.SMS, true)
      user.setOptIn(Channel.EMAIL, true)
      user.setOptIn(Channel.IN_APP, true)
      user.setOptIn(Channel.WHATSAPP, true)

      attributes["First_Name"] = firstName
      attributes["Last_Name"] = lastName
      attributes["Email"] = userData[0].email
      attributes["Phone"] = userData[0].contact_number
      attributes["BirthDate"] = userData[0].birthday
      attributes["premium_till"] = userData[0].premium_till
      attributes["premium_started"] = userData[0].premium_started

      // NewProfile makes CleverTap log in a user with these attributes; any other source only
      // updates the current profile.
      if (source == "NewProfile") {
        LevelAppApplication.cleverTapDefaultInstance.onUserLogin(attributes)
      } else {
        LevelAppApplication.cleverTapDefaultInstance.pushProfile(attributes)
      }
    }catch (e : java.lang.Exception) {
    }
  }
}
