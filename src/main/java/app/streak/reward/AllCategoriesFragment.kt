/*
 * Shows a full-screen list of categories picked by the "imFrom" argument and, when one is chosen,
 * opens a search screen, filters the hosting music screen, or just closes. onCreateView builds
 * concernItems from the arguments or from a source-specific option builder, hands them to
 * CategoryAdapter, and the adapter calls back onConcernSelected. The close button and every
 * selection both go through popFragmentAndReturn, which casts the context to the host activity
 * expected for that source, hides its container and removes this fragment. So source is shared
 * state that must match the activity hosting the fragment.
 */
package app.streak.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.alerts.allConcernOptions
import app.alerts.beginnerConcernOptions
import app.alerts.concernOptions
import app.alerts.setDebouncedClickListener
import app.alerts.setupLayoutManager
import app.alerts.startActivityWithExtras
import app.binding.AllCategoriesBinding
import app.callback.ConcernListListener
import app.ui.adapter.CategoryAdapter
import level.game.R
import level.game.compose_utils.trackButtonClick
import level.game.compose_utils.trackPageVisit
import level.game.model.today.ConcernListItems
import level.game.view.activity.GlobalSearchActivity
import level.game.view.activity.HomeActivity
import level.game.view.activity.SearchActivity
import level.game.view.activity.music.MusicTabActivity
import level.game.view.activity.sleep.SleepListActivity

class AllCategoriesFragment : Fragment(), ConcernListListener {
  private lateinit var activityDataBinding : AllCategoriesBinding
  /**
   * Starts empty, may be replaced by the serialized argument list, then is usually replaced again
   * by the source switch; the Sleep branch of popFragmentAndReturn also hands this list back to
   * the host's tag adapter.
   */
  private var concernItems: ArrayList<ConcernListItems> = ArrayList()
  lateinit var listAdapter: CategoryAdapter
  /**
   * Set from "imFrom"; an absent argument leaves it empty, which selects the else branch in
   * onCreateView and no branch at all in popFragmentAndReturn.
   */
  var source = ""
  companion object{
    private const val DEFAULT_INDEX = 0}

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    activityDataBinding = AllCategoriesBinding.inflate(inflater, container)

    arguments?.let {
      source = it.getString("imFrom") ?: ""

      // The list is only taken when the key is present, so a missing key keeps the empty list.
      if(it.getSerializable("AllCategoryListItems") != null) {
        concernItems = it.getSerializable("AllCategoryListItems") as ArrayList<ConcernListItems>
      }
    }

    // Every source except "Music" overwrites the list read from the arguments, so the serialized
    // list only reaches the adapter for "Music".
    when (source) {
      "Mind" -> {
        concernItems = concernOptions(requireContext())
      }

      "Body" -> {
        concernItems = beginnerConcernOptions(requireContext())

      }
      "Sleep" -> {
        // The first entry is named "All", which onConcernSelected treats specially: choosing it
        // from the Sleep list only closes the screen.
        val concernList = ArrayList<ConcernListItems>()
        concernList.add(ConcernListItems("1","All", false))
        concernList.add(ConcernListItems("6","Sleep Meditations", false))
        concernList.add(ConcernListItems("7","Ancient Wisdom", false))
        concernList.add(ConcernListItems("8","Sleep Music", false))
        concernList.add(ConcernListItems("9","Feel Good Stories", false))
        concernList.add(ConcernListItems("10","Travel Stories", false))
        concernList.add(ConcernListItems("11","Sounds Of Creation", false))
        concernList.add(ConcernListItems("12","Beloved Classic", false))

        concernItems = concernList
      }

      "Explore" -> {
        concernItems = allConcernOptions(requireContext())
      }
      "Music" -> {
        // keeps the items passed in the arguments
      }
      else -> {
        concernItems = allConcernOptions(requireContext())
      }
    }
    setupLayoutManager(requireContext(), activityDataBinding.recyclerView, "vertical")
    listAdapter = CategoryAdapter(requireActivity(), this)
    activityDataBinding.recyclerView.adapter = listAdapter
    // The adapter's items are cleared and refilled, then fully refreshed, so its content always
    // equals concernItems.
    listAdapter.items.clear()
    listAdapter.items.addAll(concernItems)
    listAdapter.notifyDataSetChanged()
    activityDataBinding.imgClose.setDebouncedClickListener {
      popFragmentAndReturn()
    }

    trackPageVisit(
      pageName = "All Categories",
      fromWhere = source
    )

    return activityDataBinding.root
  }

  /**
   * Closes first, then acts on the choice. For example, from "Sleep", picking "Sleep Music"
   * removes this fragment and then opens SearchActivity with imFrom "Sleep" and imFor "Sleep
   * Music".
   */
  override fun onConcernSelected(item: ConcernListItems) {
    popFragmentAndReturn()
    // The match is exact and case-sensitive; any other name counts as a real category.
    if(item.name != "All") {
      trackButtonClick(
        "${item.name}",
        source,
        "All Categories"
      )
      // Explore goes to GlobalSearchActivity, Music filters in place and requires the host to be
      // MusicTabActivity, and every other source, including "Body" and the empty one, goes to
      // SearchActivity.
      if (source == "Explore") {
        requireActivity().startActivityWithExtras(GlobalSearchActivity::class.java) {
          putString("imFrom", source)
          putString("imFor", item.name)
        }
      }else if(source == "Music"){
        (context as MusicTabActivity).apply {
          filterByCategory(item.name, item.id)
        }
      }
      else {
        requireActivity().startActivityWithExtras(SearchActivity::class.java) {
          putString("imFrom", source)
          putString("imFor", item.name)
        }
      }
    }
    else {
      // For Music, "All" is still passed to filterByCategory with its own id rather than being
      // skipped.
      if (source == "Music") {
        (context as MusicTabActivity).apply {
          filterByCategory(item.name, item.id)
        }
      }
    }
  }

  /**
   * Each branch hides the host's container, removes whatever fragment sits in it with the
   * slide-right animations, then pops the back stack. Any exception from these calls is caught and
   * ignored. Sources without a branch, such as "Body", remove nothing.
   */
  private fun popFragmentAndReturn() {
    when (source) {
      "Mind", "Explore" -> {
        (context as HomeActivity).apply {
          // Set before the try, so the container is hidden even if the transaction throws.
          homeBinding.container.visibility = View.GONE

          supportFragmentManager.findFragmentById(homeBinding.container.id)?.let {
            try {
              supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                  R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, 0, 0
                ).remove(it).commit()
              supportFragmentManager.popBackStack()
            } catch (e: Exception) {

            }
          }
        }
      }

      "Sleep" -> {
        (context as SleepListActivity).apply {
          // Same close sequence for the Sleep host, which afterwards also gets this fragment's
          // concernItems back in its concernTagsAdapter.
          menuSleepBinding.layoutFragmentFullScreen.container.visibility = View.GONE

          supportFragmentManager.findFragmentById(menuSleepBinding.layoutFragmentFullScreen.container.id)?.let {
            try {
              supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                  R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, 0, 0
                ).remove(it).commit()
              supportFragmentManager.popBackStack()
            } catch (e: Exception) {

            }
          }
          // Clear filter and update UI
          concernTagsAdapter!!.setItems(-1,concernItems)
        }
      }
      "Music" -> {
        (context as MusicTabActivity).apply {
          // Because onConcernSelected calls this before filterByCategory, a Music pick first
          // clears the flag and tags here and then applies the chosen category.
          MusicTabActivity.isCategoryFiltered = false
          musicTabBinding.layoutFragmentFullScreen.container.visibility = View.GONE

          supportFragmentManager.findFragmentById(musicTabBinding.layoutFragmentFullScreen.container.id)?.let {
            try {
              supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                  R.anim.fragment_slide_right_enter, R.anim.fragment_slide_right_exit, 0, 0
                ).remove(it).commit()
              supportFragmentManager.popBackStack()
            } catch (e: Exception) {

            }
          }
          // Clear filter and update UI
          tagsAdapter!!.setItems(-1,categoryItems)
        }
      }
    }
  }
  /**
   * Only calls the superclass.
   */
  override fun onResume() {
    super.onResume()
  }


}
