/*
 * Gson type token for a single CommitmentStreak, used by getStreakRewardPendingActivity.
 */
package level.game.session

import com.google.gson.reflect.TypeToken
import level.game.model.CommitmentStreak

class StreakRewardPendingActivityTypeToken : TypeToken<CommitmentStreak>()
