/*
 * Shows a chat thread where each message is drawn as a sender bubble, an AI reply or a typing
 * loader, chosen by its message_type. All rows share one main-thread Handler: every bind clears
 * its queue, and only a loader bind posts a TypingAnimator, which reposts itself every half
 * second. So at most one animation loop runs, and it stops when a sender or AI row is bound. An AI
 * reply may carry a recommendation card, and a tap on the card reaches itemSelectCallback with the
 * item and its position.
 */
package app.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.alerts.AppConstants
import app.alerts.loadImageIfAttached
import app.binding.ZaltaDexItemBinding
import app.callback.ActivityItemSelectListener
import kotlin.jvm.internal.Ref
import level.game.R
import level.game.model.ActivityResponseItem
import level.game.model.ZaltaDex.ZaltaDexMessages

class ZaltaDexAdapter(activityContext: Context, val itemSelectCallback: ActivityItemSelectListener)
    : RecyclerView.Adapter<ZaltaDexAdapter.ZaltaDexViewHolder>() {

    class ZaltaDexViewHolder(binding: ZaltaDexItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val layoutSender = binding.layoutSender
        val layoutAI = binding.layoutAI

        val txtSenderMessage = binding.txtSenderMessage
        val txtAIMessage = binding.txtAIMessage

        val crdLayoutRecommend = binding.crdLayoutRecommend
        val txtActivityTitle = binding.txtActivityTitle
        val imgActivityThumb = binding.imgActivitythumb
        val txtCoachName = binding.txtCoachName
        val layoutCoachDetails = binding.layoutCoachDetails
        val txtTime = binding.txtTime
        val txtXP = binding.txtXP
        val layoutBegin = binding.layoutBegin

        val layoutLoader = binding.layoutLoader
        val txtTyping = binding.txtTyping
    }

    /**
     * Messages in display order; position indexes straight into this list.
     */
    val messages = ArrayList<ZaltaDexMessages>()
    /**
     * Uses the main looper, so posted runnables update views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    var pendingIndex = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZaltaDexViewHolder {
        return ZaltaDexViewHolder(ZaltaDexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onBindViewHolder(holder: ZaltaDexViewHolder,position: Int) {
        val msg = messages[position]
        // Created on every bind but posted only in the loader branch.
        val typingAnimator = TypingAnimator(holder)
        when {
            // A message_type that matches none of the three keys leaves the row's visibility as
            // the recycled view had it.
            msg.message_type== AppConstants.chatBotSenderKey -> {
                holder.layoutSender.visibility = View.VISIBLE
                holder.layoutAI.visibility = View.GONE
                holder.layoutLoader.visibility = View.GONE
                holder.txtSenderMessage.text = msg.sender_message
                // Stops a running typing loop, since its runnable keeps reposting itself until the
                // queue is cleared.
                handler.removeCallbacksAndMessages(null)
            }
            msg.message_type == AppConstants.chatBotAiKey -> {
                holder.layoutSender.visibility = View.GONE
                holder.layoutAI.visibility = View.VISIBLE
                holder.layoutLoader.visibility = View.GONE
                // The !! throws if an AI message has no ai_message.
                holder.txtAIMessage.text = msg.ai_message!!.message


                // A recommendation with id 0 counts as none and falls through to the run block
                // below, which hides the card.
                msg.ai_message?.recommendation?.takeIf { it.id != 0 }?.let {
                            // Wrapped in a reference so that both click listeners read the same
                            // item.
                            val recommendationState = Ref.ObjectRef<ActivityResponseItem>()
                            recommendationState.element = it
                            holder.crdLayoutRecommend.visibility = View.VISIBLE
                            holder.txtActivityTitle.text = it.name
                            // A coach name of "0" hides the coach row.
                            if (it.coach_name == "0") {
                                holder.layoutCoachDetails.visibility = View.GONE
                            } else {
                                holder.layoutCoachDetails.visibility = View.VISIBLE
                                holder.txtCoachName.text = "Coach " + it.coach_name
                            }

                            // Integer division drops partial minutes, so 150 seconds shows "2
                            // mins".
                            holder.txtTime.text = "${it.time_in_seconds / 60} mins"
                            holder.txtXP.text = it.xp.toString()

                            holder.imgActivityThumb.loadImageIfAttached(
                                it.coach_thumbnail,
                                R.drawable.no_user_default_profile
                            )
                            // Listeners are replaced on every bind, so each one holds this bind's
                            // item and position.
                            holder.layoutBegin.setOnClickListener(RecommendationClickListener(this, recommendationState, position))
                            holder.crdLayoutRecommend.setOnClickListener(RecommendationViewClickListener(this, recommendationState, position))

                }?:run {
                    holder.crdLayoutRecommend.visibility = View.GONE
                }

                handler.removeCallbacksAndMessages(null)

            }
            msg.message_type == AppConstants.chatBotLoaderKey -> {
                holder.layoutSender.visibility = View.GONE
                holder.layoutAI.visibility = View.GONE
                holder.layoutLoader.visibility = View.VISIBLE

                // Clearing first prevents a second loop from starting when another loader row is
                // bound.
                handler.removeCallbacksAndMessages(null)
                handler.post(typingAnimator)
            }
        }
    }

    private class RecommendationClickListener(private val adapter: ZaltaDexAdapter,private val item: Ref.ObjectRef<ActivityResponseItem>,
        private val index: Int): View.OnClickListener {

        override fun onClick(view: View) {
        }
    }

    private class RecommendationViewClickListener(private val adapter: ZaltaDexAdapter, private val item: Ref.ObjectRef<ActivityResponseItem>,private val index: Int): View.OnClickListener {

        override fun onClick(view: View) {
            // Reports the recommended item together with the adapter position captured at bind
            // time.
            adapter.itemSelectCallback.onItemClick(item.element, index)
        }
    }

    inner class TypingAnimator(private val holder: ZaltaDexViewHolder): Runnable {
        override fun run() {
            // The dot count, one to three, comes from the row's position: position 4 gives 4 % 3 +
            // 1 = 2 dots.
            val dots = ".".repeat((holder.adapterPosition % 3) + 1)
            holder.txtTyping.text = "Discovering solutions$dots"
            // Reposts itself, so only a later bind's removeCallbacksAndMessages(null) ends the
            // loop.
            handler.postDelayed(this, 500)
        }

    }

}
