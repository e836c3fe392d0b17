/*
 * Shows user reviews as cards with the reviewer's first name, summary, review text, star rating
 * and avatar. onCreateViewHolder reads the display width into screenWidth, and onBindViewHolder
 * later uses it to size each card, so binding relies on a holder having been created first. An
 * empty avatar URL gets the rect drawable as background, while a non-empty one is loaded with rect
 * passed along.
 */
package app.ui.adapter

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.alerts.firstName
import app.alerts.loadImage
import kotlin.math.roundToInt
import com.makeramen.roundedimageview.RoundedImageView
import level.game.R
import level.game.model.PaymentVoiceOfLevelItems

/**
 * PaymentVoiceAdapter
 *
 * This adapter is used for displaying list of reviews from the user on the payment screen.
 */
class PaymentVoiceAdapter(activityContext: AppCompatActivity, desc: String) : RecyclerView.Adapter<PaymentVoiceAdapter.PaymentViewHolder>() {
  val items = ArrayList<PaymentVoiceOfLevelItems>()
  val activity: AppCompatActivity = activityContext
  /**
   * Pixel width of the default display, 0 until the first view holder is created.
   */
  var screenWidth = 0

  /**
   * ViewHolder
   */
  class PaymentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView = view.findViewById<AppCompatTextView>(R.id.txtTitle)!!
    val reviewView = view.findViewById<AppCompatTextView>(R.id.txtDescription)!!
    val nameView = view.findViewById<AppCompatTextView>(R.id.txtName)!!
    val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)!!
    val avatarView = view.findViewById<RoundedImageView>(R.id.imgUser)!!
    /**
     * The layout root must be a RelativeLayout, or this cast throws.
     */
    val rootLayout = view as RelativeLayout
  }

  /**
   * On create view holder
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentViewHolder {
    val displayMetrics = DisplayMetrics()
    // Measured on every holder creation, so a changed display width applies to cards bound
    // afterwards.
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    screenWidth = displayMetrics.widthPixels

    val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_payment_voice_of_level, parent, false)
    // Each of these views must be present in the inflated layout
    for (id in intArrayOf(R.id.imgUser, R.id.layoutImage, R.id.ratingBar, R.id.txtDescription, R.id.txtName, R.id.txtTitle)) {
      if (view.findViewById<View>(id) == null) {
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
      }
    }
    return PaymentViewHolder(view)
  }

  /**
   * On bind view holder
   */
  override fun onBindViewHolder(holder: PaymentViewHolder, position: Int) {
    val currentItem = items[position]
    holder.nameView.text = currentItem.name.firstName()
    holder.titleView.text = currentItem.summary
    holder.reviewView.text = currentItem.review
    holder.ratingBar.rating = currentItem.rating.toFloat()

    // A null avatar URL shows no image; an empty one also sets the placeholder
    // background.
    holder.avatarView.setImageDrawable(null)
    // The drawable was cleared just before, so a recycled card whose URL is null shows no earlier
    // avatar.
    currentItem.avatarImage.url?.let {
      if (currentItem.avatarImage.url == "") {
        holder.avatarView.background = ResourcesCompat.getDrawable(activity.resources, R.drawable.rect, null)
      } else {
        holder.avatarView.loadImage(currentItem.avatarImage.url, R.drawable.rect)
      }
    }
    // Each card is the screen width divided by 1.26, about 79 percent: a 1080-pixel display gives
    // 857.14, rounded to 857.
    val width = screenWidth / 1.26
    val layoutParams: ViewGroup.LayoutParams = holder.rootLayout.layoutParams
    layoutParams.height = layoutParams.height
    layoutParams.width = width.roundToInt()
    // Assigning the params back is what makes the view apply the new width.
    holder.rootLayout.layoutParams = layoutParams
  }

  /**
   * Get item count
   *
   * @return number of reviews
   */
  override fun getItemCount(): Int {
    return items.size
  }
}
