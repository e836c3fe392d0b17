/*
 * Shows a vertical, scrolling list of activity items handed in through the fragment arguments,
 * with the category argument as the page title. onCreateView inflates the binding, reads the
 * arguments, wires the back button and creates an ActivityItemAdapter that reports taps back to
 * this fragment. onItemClick then opens the chosen item and passes along the imFor value read in
 * onCreateView, so that method must run before any click arrives.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.alerts.openActivityForItem
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.binding.ScrollListBinding
import app.ui.adapter.ActivityItemAdapter
import com.skydoves.elasticviews.ElasticImageView
import level.game.model.ActivityResponseItem
import level.game.model.onboarding.User
import level.game.session.SharePreferenceManager
import app.callback.ActivityItemSelectListener

class FavoriteSeeAllFragment : Fragment(), ActivityItemSelectListener {
    private var _binding: ScrollListBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private var listAdapterSeeAll: ActivityItemAdapter? = null
    private var recyclerView: RecyclerView? = null
    var imFor: String = ""
    var category: String = ""
    var items: ArrayList<ActivityResponseItem> = arrayListOf()
    var backButton: ElasticImageView? = null
    /**
     * Called by the adapter because this fragment is passed to it as the select listener.
     */
    override fun onItemClick(item: ActivityResponseItem, position: Int) {
        openActivityForItem(requireActivity(), item, position, imFor)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            ScrollListBinding.inflate(inflater, container, false)
        val sharePreferenceManager =
            SharePreferenceManager.getInstance(requireContext())
        val value = sharePreferenceManager.userLogin
        if (value != null) {
            val user = value[0] as User?
            if (user != null) {
                user.uuid
            }
        }
        // The title, the adapter contents and later clicks all depend on these argument values, so
        // they are read before the views are filled.
        imFor = arguments?.getString("imFor").toString()
        category = arguments?.getString("category").toString()
        @Suppress("UNCHECKED_CAST")
        items = arguments?.getSerializable("listItems") as ArrayList<ActivityResponseItem>
        recyclerView = binding.recyclerView
        // Fails at once if the inflated layout has no toolbar binding.
        val toolbarBinding = binding.toolbarBinding!!
        backButton = toolbarBinding.customBackBtn
        val pageTitleText = toolbarBinding.pageTitleText
        pageTitleText.text = category


        // The toolbar back button passes the press to the host activity.
        backButton?.setDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        recyclerView?.let {
            setupLayoutManager(
                requireContext(),
                it,
                "vertical"
            )
            listAdapterSeeAll = ActivityItemAdapter(requireActivity(), this)
            it.adapter = listAdapterSeeAll
            // The adapter is filled once, with the whole argument list.
            listAdapterSeeAll?.updateData(items)
        }
        return binding.root
    }
}
