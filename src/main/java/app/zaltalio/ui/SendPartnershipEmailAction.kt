/*
 * Invoking the action reads the recipient, subject and body from string resources, streams the
 * asset into a cache file, exposes that file through a FileProvider URI and builds an ACTION_SEND
 * intent aimed at the Gmail package. If the copy fails, the action ends quietly without building
 * an intent, and an exception while launching is swallowed.
 */
package app.zaltalio.ui

import android.app.Activity
import android.content.Intent
import level.game.R

// Copies the bundled partnership PDF into the cache and sends it by e-mail through Gmail
class SendPartnershipEmailAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Whatever its name, this value is the recipient address passed as EXTRA_EMAIL.
        val subscriptionType = activity.getString(R.string.partnershipEmailId)
        val subject = activity.getString(R.string.partnershipEmailSubject)
        val text = activity.getString(R.string.partnershipEmailBody)
        val pdfFile = try {
            val file = java.io.File(activity.cacheDir, "partnership_pdf.pdf")
            val inputStream = activity.assets.open("partnership_pdf.pdf")
            val outputStream = java.io.FileOutputStream(file)
            val buffer = ByteArray(1024)
            var length: Int
            // read returns -1 at end of stream, so a 2500-byte asset is written in chunks of 1024,
            // 1024 and 452 bytes.
            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            inputStream.close()
            outputStream.flush()
            outputStream.close()
            file
        } catch (e: java.io.IOException) {
            e.printStackTrace()
            null
        }

        if (pdfFile != null) {
            // The authority must match a FileProvider declared under packageName plus ".provider",
            // or no URI can be built for the cache file.
            val pdfUri = androidx.core.content.FileProvider.getUriForFile(
                activity,
                activity.packageName + ".provider",
                pdfFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "message/rfc822"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(subscriptionType))
                putExtra(Intent.EXTRA_SUBJECT, subject)
                putExtra(Intent.EXTRA_TEXT, text)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
            }
            try {
                if (intent.resolveActivity(activity.packageManager) != null) {
                    intent.setPackage("com.google.android.gm")
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }
    }
}
