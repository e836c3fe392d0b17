/*
 * Groups a list of journal response items under one tag name.
 */
package level.game.model

data class JournalTagItem(val data:ArrayList<JournalResponseItem>,
                          val  tagName:String )
