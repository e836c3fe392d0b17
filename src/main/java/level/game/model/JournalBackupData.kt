/*
 * Wraps one nullable string; readers must handle a null value.
 */
package level.game.model

data class JournalBackupData(val data: String?)
