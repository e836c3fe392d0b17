package download

/** Where a workout's offline copy stands. */
sealed interface DownloadState {
    /**
     * The states hold no data, so each one is a single object.
     */
    object NotDownloaded : DownloadState
    object IsDownloading : DownloadState
    object DownloadFinished : DownloadState
}
