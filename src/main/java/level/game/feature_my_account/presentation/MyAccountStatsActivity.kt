/*
 * Shows the account stats screen with fixed literal values for the coach, account, name and
 * description, and with empty handlers for account details, sign-out, privacy and terms.
 */
package level.game.feature_my_account.presentation

import accountstats.AccountItem
import app.accountstats.AccountStatsHostActivity
import app.accountstats.MyAccountContent
import android.os.Bundle
import androidx.activity.compose.setContent

class MyAccountStatsActivity : AccountStatsHostActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run first, as Android requires, before setContent installs the
        // Compose hierarchy as the activity's content.
        super.onCreate(savedInstanceState)
        setContent {
            MyAccountContent(
                coachName = "robin",
                accounts = listOf(
                    AccountItem(
                        accountNumber = "1235",
                        planName = "Month To MonthLy",
                        hasGreenIndicator = true
                    )
                ),
                onViewAccountDetails = {
                },
                name = "Alex Morgan",
                description = "You can manage your Acme account",
                onSignOut = {
                },
                onPrivacy = {
                },
                onTerms = {
                }
            )
        }
    }
}
