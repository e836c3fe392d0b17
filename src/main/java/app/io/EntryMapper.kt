/*
 * Maps an entry to the result of encoding its path with EntryCodec.Encoder.
 */
package app.io

object EntryMapper : (AlertMessageViewModel) -> Any? {
    override fun invoke(entry: AlertMessageViewModel): Any? {
        return EntryCodec.Encoder.encode(entry.path)
    }
}
