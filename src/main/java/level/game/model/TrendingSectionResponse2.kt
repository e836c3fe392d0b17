/*
 * A bare list of ActivityResponseItem, unlike the nullable wrapped list in
 * TrendingSectionResponse.
 */
package level.game.model

class TrendingSectionResponse2 : java.util.ArrayList<ActivityResponseItem>()
