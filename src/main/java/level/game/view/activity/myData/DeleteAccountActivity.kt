/*
 * Hosts the delete-account screen, where each of two buttons loads a fragment, pause or delete,
 * into a shared container. A button sets the toolbar title, makes the container visible and swaps
 * in its fragment through ArrayUtils.startFragment. Back, from either the toolbar button or the
 * system, reverses this: it restores the delete title, hides the container, then removes the
 * fragment and pops the back stack, or finishes the activity when the container holds no fragment.
 */
package level.game.view.activity.myData

import android.os.Bundle
import android.view.View

import app.account.AccountDeleteFragment
import app.account.AccountPauseFragment
import app.alerts.applyInsetListener
import app.alerts.setDebouncedClickListener
import app.base.BaseActivity
import app.binding.ComingSoonBinding
import app.binding.ToolbarBinding
import app.callback.AudioActionListener
import app.alerts.ArrayUtils

import level.game.R

class DeleteAccountActivity : BaseActivity() ,
    AudioActionListener {

    /**
     * Both bindings are set in onCreate before setupViews runs, so the click handlers and
     * onBackPressed can use them without null checks.
     */
    lateinit var comingSoonBinding: ComingSoonBinding
    lateinit var layoutToolbarBinding: ToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         comingSoonBinding = ComingSoonBinding.inflate(layoutInflater)
         // The toolbar binding comes from the included layout, so it shares the root view set as
         // content below.
         layoutToolbarBinding = comingSoonBinding.layoutToolbar

         setContentView(comingSoonBinding.root)
         // Window insets are applied as padding on mainLayout, keeping the content clear of the
         // system bars.
         comingSoonBinding.root.applyInsetListener(
             paddingEdges = ArrayUtils.listOfViews(comingSoonBinding.mainLayout))
        setupViews()
    }

    private fun setupViews() {
        trackPageVisit("Account Delete", "My Account", "")
        setToolbarTitle(getString(R.string.deleteAccount))
        // The toolbar back button goes through onBackPressed, so it removes fragments and resets
        // state in the same way as the system back.
        layoutToolbarBinding.customBackBtn.setDebouncedClickListener { onBackPressed() }

        comingSoonBinding.btnPauseAccount.setDebouncedClickListener { showPauseAccount() }
        // The delete title is set again so that a view that has switched to the pause title shows
        // the right title.
        comingSoonBinding.btnDeleteAccount.setDebouncedClickListener {   setToolbarTitle(getString(R.string.deleteAccount))
                // The container must be visible before the fragment is placed; onBackPressed sets
                // it back to GONE.
                comingSoonBinding.layoutFragmentView.visibility = View.VISIBLE
                ArrayUtils.startFragment(
                    "Replace",
                    this,
                    AccountDeleteFragment(),
                    comingSoonBinding.layoutFragmentView.id, true, 4, null)}
    }

    /**
     * Takes the same steps as the delete button, but with the pause title and
     * AccountPauseFragment.
     */
    fun showPauseAccount() {
                setToolbarTitle(getString(R.string.pauseYourAccount))
                comingSoonBinding.layoutFragmentView.visibility = View.VISIBLE
                ArrayUtils.startFragment("Replace", this,
                    AccountPauseFragment(),
                    comingSoonBinding.layoutFragmentView.id, true, 4, null)
    }

    fun setToolbarTitle(title: String) {
        layoutToolbarBinding.pageTitleText.text = title
    }

    /**
     * The AudioActionListener callbacks do nothing on this screen.
     */
    override fun onPositive() {}
    override fun onNegative() {}

    /**
     * The title and visibility are reset before the fragment lookup, so they are reset whichever
     * branch runs.
     */
    override fun onBackPressed() {
        setToolbarTitle(getString(R.string.deleteAccount))
        comingSoonBinding.layoutFragmentView.visibility = View.GONE
        // Finds the fragment currently held in the container, or null when none has been added.
        val fragment = supportFragmentManager.findFragmentById(comingSoonBinding.layoutFragmentView.id)

        // Any exception from the transaction is swallowed, so a failed back press only leaves the
        // reset title and hidden container.
        try {
            if (fragment != null) {
                // Handle both fragment types
                when (fragment) {
                    is AccountPauseFragment -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit
                        )
                        // Both fragment types are removed with the same slide-right animation,
                        // then the back stack is popped.
                        transaction.remove(fragment).commit()
                        supportFragmentManager.popBackStack()
                    }
                    is AccountDeleteFragment -> {
                        val transaction = supportFragmentManager.beginTransaction()
                        transaction.setCustomAnimations(
                            R.anim.fragment_slide_right_enter,
                            R.anim.fragment_slide_right_exit
                        )
                        transaction.remove(fragment).commit()
                        supportFragmentManager.popBackStack()
                    }
                    else -> {
                        // Default behavior for other fragments
                        finish()
                    }
                }
            } else {
                // With no fragment shown, back closes the activity.
                finish()
            }
        } catch (_: Exception) {
        }
    }
}
