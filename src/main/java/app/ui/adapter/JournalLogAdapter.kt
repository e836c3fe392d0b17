/*
 * Shows journal entries as cards in a RecyclerView: the date, the first question-and-answer pair,
 * and optional audio and image attachments read from local files. submitList replaces the whole
 * data set. onBindViewHolder takes everything for a row from the first QtnAnsArray in the entry's
 * data. Taps on the card and on its edit and delete controls all go to the JournalItemListener,
 * each with its own action string.
 */
package app.ui.adapter

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.alerts.reformatDate
import app.callback.JournalItemListener
import level.game.R
import level.game.databinding.AdapterItemDiaryLogBinding
import level.game.model.JournalResponseItem
import level.game.model.QtnAnsArray
import java.io.File

class JournalLogAdapter(
        private val activityContext: Context,
        @JvmField val logCallback: JournalItemListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Private to this adapter; its contents change only through submitList.
   */
  private val diaryListItems = arrayListOf<JournalResponseItem>()
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding =
            AdapterItemDiaryLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return JournalViewHolder(binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val journalHolder = holder as JournalViewHolder

    val item = diaryListItems[position]
    val lastIndex = diaryListItems.size - 1

    // The last row gets a larger bottom margin than the others; with 5 entries, only position 4
    // gets _50sdp. The other branch must reset the margin to _1sdp because a recycled view may
    // have been the last row before.
    journalHolder.layoutMain.updateLayoutParams<ViewGroup.MarginLayoutParams> {
      if (position == lastIndex) {
        bottomMargin = activityContext.resources.getDimensionPixelSize(R.dimen._50sdp)
      } else {
        bottomMargin = activityContext.resources.getDimensionPixelSize(R.dimen._1sdp)
      }
    }

    val formattedDate = reformatDate(item.date, "dd MMMM yyyy", "dd MMM")

    journalHolder.dateText.text = formattedDate

    // Every entry needs non-null, non-empty data whose first element is a QtnAnsArray. A null data
    // list makes this cast throw, and an empty one makes get(0) throw.
    val answer = (item.data?.get(0) as QtnAnsArray).answer
    journalHolder.answerText.text = answer

    // All three taps use the same listener method and differ only in the action string, so the
    // listener must match "edit", "delete" and "open" exactly.
    journalHolder.layoutEdit.setOnClickListener {
      logCallback.onActionClick(item, position, "edit")
    }

    journalHolder.layoutDelete.setOnClickListener {
      logCallback.onActionClick(item, position, "delete")
    }

    journalHolder.rootLayout.setOnClickListener {
      logCallback.onActionClick(item, position, "open")
    }

    //check if the question exists and show the question or else show the type of the journal
    val isBlankPage = item.type == "Blank Page"
    if (isBlankPage || item.type == "To-do") {
      journalHolder.titleText.apply {
        if ((item.data?.get(0) as QtnAnsArray).question != "") {
          visibility = View.VISIBLE
          text = (item.data?.get(0) as QtnAnsArray).question
        } else {
          // INVISIBLE keeps the title's space in the layout. Blank Page and To-do entries with an
          // empty question therefore keep their alignment, while other types fall back to showing
          // the type name.
          visibility = View.INVISIBLE
          text = (item.data?.get(0) as QtnAnsArray).question
        }
      }
    } else {
      journalHolder.titleText.apply {
        visibility = View.VISIBLE
        if ((item.data?.get(0) as QtnAnsArray).question != "") {
          text = (item.data?.get(0) as QtnAnsArray).question
        } else {
          text = item.type
        }
      }
    }

    val quotationSize = item.data?.size ?: 0
    val layoutJournalAudio = journalHolder.layoutJournalAudio
    val ansAudioPathArray = (item.data?.get(0) as QtnAnsArray).ansAudioPathArray
    when {
      // The audio row is shown only when the first audio entry has a duration and a non-empty path
      // to a file that exists. Any other case hides it, so a recycled row never keeps an earlier
      // row's audio label.
      quotationSize > 0 && ansAudioPathArray != null && ansAudioPathArray.size > 0 -> {
        if (ansAudioPathArray[0]?.path != null &&
                        ansAudioPathArray[0]?.durationInMins != null &&
                        ansAudioPathArray[0]?.path != "" &&
                        File(ansAudioPathArray[0]?.path!!).exists()
        ) {
          layoutJournalAudio.visibility = View.VISIBLE

          // The duration is integer-divided by 1000 and labelled in seconds, so a value of 45999
          // gives "45 sec audio".
          val duration =
                  (ansAudioPathArray[0]?.durationInMins!!.toLong() / 1000).toString() + " sec audio"
          journalHolder.audioText.text = duration
        } else {
          layoutJournalAudio.visibility = View.GONE
        }
      }
      else -> {
        layoutJournalAudio.visibility = View.GONE
      }
    }

    val quotationSizeImg = item.data?.size ?: 0
    val journalImage = journalHolder.journalImage
    val ansImgPathArray = (item.data?.get(0) as QtnAnsArray).ansImgPathArray
    when {
      // The same rule applies to images: only the first image path counts, the file must exist,
      // and every path through this block sets the visibility, so a recycled row never shows an
      // earlier row's picture.
      quotationSizeImg > 0 && ansImgPathArray != null && ansImgPathArray.isNotEmpty() -> {
        if (ansImgPathArray[0]?.path != null &&
                        ansImgPathArray[0]?.path != "" &&
                        File(ansImgPathArray[0]?.path!!).exists()
        ) {
          journalImage.visibility = View.VISIBLE
          // The image is loaded synchronously from a file URI on the view, with no size limit
          // applied here.
          val journalImageUri = Uri.fromFile(File(ansImgPathArray[0]?.path!!))
          journalImage.setImageURI(journalImageUri)
        } else {
          journalImage.visibility = View.GONE
        }
      }
      else -> {
        journalImage.visibility = View.GONE
      }
    }
  }

  override fun getItemCount(): Int {
    return diaryListItems.size
  }

  inner class JournalViewHolder(view: AdapterItemDiaryLogBinding) : RecyclerView.ViewHolder(view.root) {
    val rootLayout: RelativeLayout = view.root
    val layoutMain = view.layoutMain
    val titleText = view.txtJournalTitle
    val dateText = view.txtJournalDate
    val answerText = view.txtJournalAnswer
    val layoutEdit = view.layoutEdit
    val layoutDelete = view.layoutDelete
    val journalImage = view.imgJournal
    val layoutJournalAudio = view.layoutJournalAudio
    val audioText = view.txtJournalAudio
  }

  /**
   * The caller's elements are copied into the adapter's own list, so later changes to the caller's
   * list do not show until submitList is called again. The whole list is then redrawn.
   */
  fun submitList(journalLogList: ArrayList<JournalResponseItem>) {
    diaryListItems.clear()
    diaryListItems.addAll(journalLogList)
    notifyDataSetChanged()
  }
}
