package cache

import concurrent.CoroutineDispatcher
import storage.Bytes
import storage.FileSystem
import storage.InputMethodController
import storage.SystemFileSystem

/** A [file system-backed][FileSystem] cache.  */
class DiskCache(
    maxSize: Long,
    directory: InputMethodController,
    fileSystem: SystemFileSystem,
    dispatcher: CoroutineDispatcher,
) : Cache {
    // The [FileSystem] that this cache uses.
    override val fileSystem: FileSystem = fileSystem

    // Entries are stored under the hex SHA-256 hash of the caller's key.
    override fun edit(key: String): CacheEditor? {
        // Keys are stored as the hex SHA-256 of the caller's key, so any string length or
        // character set maps to a fixed 64-character name. Null when the underlying cache gives no
        // editor.
        val edit = cache.edit(Bytes.Companion.fromString(key).digest("SHA-256").hex())
        return if (edit != null) CacheEditor(edit) else null
    }

    override operator fun get(key: String): CacheSnapshot? {
        // Uses the same hashing as edit and remove, so an entry written under a key is found under
        // that key.
        val cacheRecord = cache[Bytes.Companion.fromString(key).digest("SHA-256").hex()]
        return if (cacheRecord != null) CacheSnapshot(cacheRecord) else null
    }

    override fun remove(key: String): Boolean {
        val lruCache = cache
        val hash = Bytes.Companion.fromString(key).digest("SHA-256").hex()
        var removed: Boolean
        // The checks, lookup and removal all run while holding the monitor of the LRU cache
        // object.
        synchronized(lruCache) {
            lruCache.checkNotClosed()
            LruDiskCache.validateKey(hash)
            // Initialized before entries is read.
            lruCache.initialize()
            val entry = lruCache.entries[hash]
            removed = false
            if (entry != null) {
                lruCache.removeEntry(entry)
                // Clears trimFailed once the removal brings size back within maxSize.
                if (lruCache.size <= lruCache.maxSize) {
                    lruCache.trimFailed = false
                }
                removed = true
            }
        }
        // False when no entry exists for the key.
        return removed
    }

    /** @see Snapshot.edit
     */
    class CacheEditor(
        val editor: LruDiskCache.Editor
    ) {

        /** Returns the file that holds this entry's data.  */
        fun newSource(): InputMethodController = editor.file(1)

        /** Returns the file that holds this entry's metadata.  */
        fun newSink(): InputMethodController = editor.file(0)

        /**
         * Aborts this edit. This releases the edit lock so another edit may be started on the same
         * key.
         */
        fun abort() = editor.complete(false)

        /**
         * Commits the new entry and returns a snapshot that may be used to read the values just
         * edited.
         */
        fun commit(): CacheSnapshot? {
            val cacheRecord = editor.commitAndGet()
            return if (cacheRecord != null) CacheSnapshot(cacheRecord) else null
        }
    }

    /**
     * A snapshot of the values for an entry.
     *
     */
    class CacheSnapshot(val record: LruDiskCache.CacheRecord) : Cache.Snapshot {
        /**
         * Index 0 is metadata and index 1 is data, matching newSink and newSource in CacheEditor.
         */
        override val metadata: InputMethodController
            get() = record.file(0)

        override val data: InputMethodController
            get() = record.file(1)

        /** Closes this snapshot and returns an editor for its entry, or null if it can't be edited.  */
        override fun edit(): CacheEditor? {
            val editor = record.closeAndEdit()
            return if (editor != null) CacheEditor(editor) else null
        }

        override fun close() = record.close()
    }

    val cache = LruDiskCache(fileSystem, directory, dispatcher, maxSize)

}
