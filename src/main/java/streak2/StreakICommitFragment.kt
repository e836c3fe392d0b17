/*
 * Shows a screen where the user commits to a streak length by picking one of four day counts in a
 * grid. StreakDaysAdapter reports taps back through onDaysSelected, which stores the choice,
 * redraws the list with the tapped position and shows the quote at the same index. onCreateView
 * binds the views and swaps the headings when isLastReward is passed. It also makes sure the
 * shared-preference singleton exists before reading the user uuid, and builds HomeViewModel
 * through a factory. The commit button hands off to StreakCommitAction, which is given this
 * fragment.
 */
package streak2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapter.StreakDaysAdapter
import app.binding.FragmentStreakICommitBinding
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.alerts.setupGridRecycler
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory

import com.google.android.material.card.MaterialCardView

import level.game.R
import level.game.session.SharePreferenceManager

import app.callback.StreakDayListener

class StreakICommitFragment : Fragment(), StreakDayListener {
    /**
     * Day choices shown in the grid; index i here lines up with quoteForDays[i], so both lists
     * must keep the same length and order.
     */
    val dayOptions: ArrayList<Int> = arrayListOf(7, 14, 21, 28)
    /**
     * Kept as text; the default "7" matches the first option before any tap.
     */
    var selectedDays = "7"
    lateinit var listAdapter: StreakDaysAdapter
    lateinit var recyclerStreakDays: RecyclerView
    lateinit var btnCommit: MaterialCardView
    lateinit var txtXPDays: AppCompatTextView
    lateinit var viewModel: HomeViewModel
    var userUuid = ""
    lateinit var quoteForDays: ArrayList<String>
    var isLastReward = false
    lateinit var binding: FragmentStreakICommitBinding

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflate = inflater.inflate(R.layout.fragment_streak_i_commit, container, false)
        binding = FragmentStreakICommitBinding.bind(inflate)
        applyInsetListener(binding.root, arrayListOf(binding.mainLayout))
        // Missing arguments and a missing key both give false, so the layout's default headings
        // stay.
        isLastReward = arguments?.getBoolean("isLastReward") == true
        if (isLastReward) {
            binding.txtStreakCommitHead.setText("Wohoo! Streak achieved")
            binding.txtStreakCommitBody.setText("Commit to a bigger goal")
        }

        // Get reference to UI elements
        btnCommit = binding.btnCommit
        binding.layoutToolbar!!.customBackBtn.visibility = View.INVISIBLE
        recyclerStreakDays = binding.recvStreakDays
        btnCommit = binding.btnCommit
        txtXPDays = binding.txtXPDays
        // One quote per entry of dayOptions; onDaysSelected indexes this list by adapter position,
        // so a fifth day option without a fifth quote would throw IndexOutOfBoundsException.
        quoteForDays = arrayListOf(
            getString(R.string.streakDaysQuote1),
            getString(R.string.streakDaysQuote2),
            getString(R.string.streakDaysQuote3),
            getString(R.string.streakDaysQuotes4)
        )

        // Shared preference manager is created once and reused
        val context = requireContext()
        // The singleton is created lazily here so the !! on the next read cannot fail.
        if (SharePreferenceManager.instance == null) {
            SharePreferenceManager.instance = SharePreferenceManager(context)
        }
        // With no stored login the safe calls yield null, and toString() then gives the text
        // "null" rather than an empty string.
        userUuid = SharePreferenceManager.instance!!
            .getUserLogin()?.get(0)?.uuid.toString()
        val mainApi = ApiClient.mainApi
        val monkApi = ApiServiceHolder(mainApi)
        val factory = ViewModelFactory(monkApi)
        // Scoped to this fragment, so the same HomeViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this, factory)[HomeViewModel::class.java]

        // Set up button click listener
        btnCommit.setDebouncedClickListener(StreakCommitAction(this))

        if (getContext() != null && isAdded) {
            val context = requireContext()
            setupGridRecycler(context, recyclerStreakDays, 2)
            listAdapter =
                StreakDaysAdapter(
                    requireContext(),
                    this
                )
            recyclerStreakDays.adapter = listAdapter
            // First fill passes no position; onDaysSelected later passes the tapped one so the
            // adapter can mark it.
            listAdapter.updateList(dayOptions)
        }

        return binding.root
    }

    /**
     * Called by StreakDaysAdapter, which got this fragment as its listener above. Example: tapping
     * 21 at position 2 sets selectedDays to "21", redraws with position 2 and shows
     * quoteForDays[2]; position must stay within 0..3.
     */
    override fun onDaysSelected(days: Int, position: Int) {
        selectedDays = days.toString()
        listAdapter.updateList(dayOptions, position)
        txtXPDays.text = quoteForDays[position]
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }


    companion object {
        const val defaultIndex = 0
    }
}
