/*
 * Gives a named list type for JournalQuestionResponseItem values; every override just calls the
 * ArrayList version, so behavior is unchanged.
 */
package level.game.model

class JournalQuestionResponse : ArrayList<JournalQuestionResponseItem>(){
    override fun contains(element: JournalQuestionResponseItem): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: JournalQuestionResponseItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: JournalQuestionResponseItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first element that is equal by data-class equality, meaning details_id, id
     * and question all match.
     */
    override fun remove(element: JournalQuestionResponseItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): JournalQuestionResponseItem {
        return super.removeAt(index)
    }
}
