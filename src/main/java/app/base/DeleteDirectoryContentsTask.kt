package app.base

import java.io.File

// Deletes the direct children of a directory, then the directory itself.
fun deleteDirectoryContents(directory: File): Boolean {
    // For a plain file, the loop is skipped and only the file is deleted.
    if (directory.isDirectory) {
        // A null list from an unreadable directory is treated as empty.
        for (child in directory.list().orEmpty()) {
            // Not recursive: a non-empty subdirectory stays, and the final delete then returns
            // false.
            File(directory, child).delete()
        }
    }
    return directory.delete()
}
