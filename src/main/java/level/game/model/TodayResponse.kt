/*
 * Names a mutable list of NewResponseItem, adding no members of its own.
 */
package level.game.model

class TodayResponse : java.util.ArrayList<NewResponseItem>()
