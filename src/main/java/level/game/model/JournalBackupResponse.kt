/*
 * Holds one nullable text value, which may be null when none is present.
 */
package level.game.model

data class JournalBackupResponse(val decryptedText: String?)
