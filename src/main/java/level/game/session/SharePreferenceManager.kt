/*
 * Wraps one encrypted preferences file named "Level" as a process-wide singleton, storing
 * primitives directly and lists or objects as Gson JSON strings under fixed or caller-given keys.
 * getInstance builds the instance once and returns that same object afterwards, so every caller
 * shares one prefs handle. When encrypted storage cannot be opened, prefs stays null. Most writers
 * then throw on the !! dereference, while putStringValue, getStringValue and the readers using ?.
 * quietly write nothing or return null or false. Every put and save method writes with commit(),
 * so the value is on disk when the call returns; logout2 wipes the whole store and sends the user
 * to the login screen.
 */
package level.game.session

import app.alerts.EmptyBundleInitAlt
import app.alerts.signOutGoogle
import app.alerts.startActivityNewTask
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.protobuf.InvalidProtocolBufferException
import com.webengage.sdk.android.WebEngage
import java.io.File
import java.io.Serializable
import level.game.model.CommitmentStreak
import level.game.model.ReminderDataItem
import level.game.model.onboarding.User
import level.game.view.activity.Onboarding.OnbLoginOptionsActivity

class SharePreferenceManager(context: Context) {
    /**
     * Null when the encrypted file or its master key could not be created in init; every accessor
     * below goes through this one handle.
     */
    val prefs: EncryptedSharedPreferences?
    companion object {

        // @JvmField exposes this as a plain static field, so Java callers can read or replace the
        // shared instance directly.
        @JvmField var instance: SharePreferenceManager? = null

        // Creates the singleton lazily on the first call; later calls ignore the context argument
        // and return the existing instance.
        fun getInstance(context: Context): SharePreferenceManager {
            try {
                if (instance == null) {
                    instance = SharePreferenceManager(context)
                }
            }
            catch (err: InvalidProtocolBufferException){
                //Nothing to do
            }

            return instance!!

        }
    }

    init{
        prefs = try{
            // Fetches or creates the AES-256-GCM master key in the Android keystore; preference
            // keys are then encrypted with AES-256-SIV and values with AES-256-GCM.
            var masterKey: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            // The name "Level" is backed by shared_prefs/Level.xml, the same file that logout2
            // deletes in its fallback path.
            EncryptedSharedPreferences.create("Level", masterKey,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM) as EncryptedSharedPreferences
        }
        catch (e: Exception){
            // Any failure while opening the store leaves prefs null instead of aborting
            // construction.
            null
        }

    }


    /**
     * Value comes before key here, unlike putStringValue; throws NullPointerException when prefs
     * is null.
     */
    fun putIntValue(value: Int, KEY_NAME: String) {
        val editor = prefs!!.edit()
        editor.putInt(KEY_NAME, value)
        editor.commit()
    }

    fun putLongValue(value: Long, key: String) {
        val editor = prefs!!.edit()
        editor.putLong(key, value)
        editor.commit()
    }

    /**
     * Key comes first here; any failure, including a null prefs, is swallowed and nothing is
     * written.
     */
    fun putStringValue(key: String, text: String) {
        try {
            val editor = prefs!!.edit()
            editor.putString(key, text)
            editor.commit()
        }catch (ex:Exception){
        }

    }

    fun putBooleanValue(KEY_NAME: String, value: Boolean) {
        val editor = prefs!!.edit()
        editor.putBoolean(KEY_NAME, value)
        editor.commit()
    }

    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    fun getIntValue(KEY_NAME: String): Int {
        return prefs!!.getInt(KEY_NAME, 0)
    }

    /**
     * Returns null both for a missing key and for any read failure.
     */
    fun getStringValue(key: String): String? {
        var value: String? = null
        try {

            value = prefs!!.getString(key, null)
        } catch (e: Exception) {
        }

        return value
    }

    fun getBooleanValue(KEY_NAME: String): Boolean {
        // A missing key and an unopened store both give false.
        return prefs?.getBoolean(KEY_NAME, false) ?: false
    }

    /**
     * Serializes the list with Gson under "ReminderList"; getReminderList reads it back as
     * ReminderDataItem elements, so the elements must serialize in a compatible shape.
     */
    fun saveReminderList(reminderList: ArrayList<*>) {
        try {
            val editor = prefs!!.edit()
            editor.commit()
            editor.putString("ReminderList", Gson().toJson(reminderList))
            editor.commit()
        }catch (ex:Exception){
        }

    }

    /**
     * Stores one streak as JSON under "rewardPendingActivityID" for
     * getStreakRewardPendingActivity; errors are swallowed.
     */
    fun saveStreakRewardPendingActivity(streakRewardPendingActivity: CommitmentStreak) {
        try {
            val editor = prefs!!.edit()
            editor.commit()
            editor.putString("rewardPendingActivityID", Gson().toJson(streakRewardPendingActivity))
            editor.commit()
        }catch (ex:Exception){
        }

    }

    /** The reward day saved by saveStreakRewardPendingActivity, or null when none is pending. */
    fun getStreakRewardPendingActivity(): CommitmentStreak? =
        Gson().fromJson(prefs?.getString("rewardPendingActivityID", null), StreakRewardPendingActivityTypeToken().type)

    /**
     * Gson returns null for a null input string, so a missing "ReminderList" key yields null
     * rather than an empty list.
     */
    fun getReminderList(): ArrayList<ReminderDataItem>? {
        var isAnimal: ArrayList<ReminderDataItem>? = null
        val gson = Gson()
        val gsonString = prefs?.getString("ReminderList", null)
        // The anonymous subclass captures the generic element type, so Gson builds
        // ReminderDataItem objects rather than maps.
        val type = object : TypeToken<ArrayList<ReminderDataItem>>() {}.type
        isAnimal = gson.fromJson(gsonString, TypeToken.get(type)) as ArrayList<ReminderDataItem>?
        return isAnimal
    }


    /**
     * Paired with getStreakData through the "streakCommittedData" key; unlike saveReminderList, a
     * failure here propagates to the caller.
     */
    fun saveStreakData(streakData: ArrayList<*>) {
        val editor = prefs!!.edit()
        editor.commit()
         editor.putString("streakCommittedData", Gson().toJson(streakData))
        editor.commit()
    }

    /**
     * Null when nothing has been saved yet, because Gson maps a null input string to null.
     */
    fun getStreakData(): List<CommitmentStreak>? {
        var isAnimal: List<CommitmentStreak>? = null
        val gson = Gson()
        val gsonString = prefs?.getString("streakCommittedData", null)
        val type = object : TypeToken<List<CommitmentStreak>>() {}.type
        isAnimal = gson.fromJson(gsonString, TypeToken.get(type)) as List<CommitmentStreak>?
        return isAnimal
    }

    /**
     * Stores the strings as a JSON array under the caller's key; getStringArray reads it back with
     * the same key.
     */
    fun saveStringArray(key: String, values: ArrayList<String>) {

        val editor = prefs!!.edit()
        editor.commit()
        editor.putString(key, Gson().toJson(values))
        editor.commit()

    }

    fun saveUserLogin(key: String, values: List<User>) {

        val editor = prefs!!.edit()
        editor.commit()
        editor.putString(key, Gson().toJson(values))
        editor.commit()

    }

    /**
     * Gson serializes the object by its fields, not through Java serialization; the Serializable
     * type only limits what callers may pass.
     */
    fun saveSerializable(values: Serializable, key: String) {

       val editor = prefs!!.edit()
        editor.commit()
        editor.putString(key, Gson().toJson(values))
        editor.commit()

    }

    /**
     * Null when the key is absent or the store was never opened.
     */
    fun getStringArray(key: String): ArrayList<String>? {

        return Gson().fromJson(prefs?.getString(key, null), TypeToken.get(object : TypeToken<ArrayList<String>>() {}.type)) as ArrayList<String>?

    }

    /**
     * Reads the fixed key "userDate", so saveUserLogin must be called with that key to round-trip;
     * a parse error yields an empty list.
     */
    // Property form of getUserLogin(), for the callers that read userLogin.
    val userLogin: List<User>? @JvmName("userLoginProperty") get() = getUserLogin()

    fun getUserLogin(): List<User>? {

        return try {
            Gson().fromJson(prefs?.getString("userDate", null), TypeToken.get(object : TypeToken<List<User>>() {}.type)) as List<User>?
        } catch (e: Exception) {
            emptyList()
        }

    }


    /**
     * Clears every stored key, signs out of Google and the WebEngage user session, then starts the
     * login-options screen as a new task with an empty bundle. If a step inside the try throws,
     * the fallback deletes the backing XML file directly and still navigates to login.
     */
    fun logout2(requireActivity: FragmentActivity) {
        // Clear all data from SharedPreferences
        val startActivityBundle = EmptyBundleInitAlt.instance
        val prefsEditor = prefs!!.edit()

        try {
            prefsEditor.clear()
            // apply() writes to disk asynchronously, but the in-memory store is emptied at once,
            // so reads after this point see no keys.
            prefsEditor.apply()
            requireActivity.signOutGoogle()

            WebEngage .get().user().logout()

            requireActivity.startActivityNewTask(OnbLoginOptionsActivity::class.java, startActivityBundle)
        } catch (e: Exception) {

            // The parent of filesDir is the app data directory, so this path points at the file
            // that backs the "Level" store.
            val dir = File(requireActivity.filesDir.parent + "/shared_prefs/Level.xml")
            dir.delete()
            requireActivity.startActivityNewTask(OnbLoginOptionsActivity::class.java, startActivityBundle)
        }

        // After logout redirect user to Loing Activity
    }



}
