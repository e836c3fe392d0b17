/*
 * Names a mutable list of UserHistoryResponseItem entries with nothing added.
 */
package level.game.model

class UserHistoryResponse : java.util.ArrayList<UserHistoryResponseItem>()
