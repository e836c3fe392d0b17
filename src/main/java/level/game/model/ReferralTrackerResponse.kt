/*
 * Holds a list of ReferralTrackerResponseItem entries by extending ArrayList directly.
 */
package level.game.model

class ReferralTrackerResponse : ArrayList<ReferralTrackerResponseItem>()
