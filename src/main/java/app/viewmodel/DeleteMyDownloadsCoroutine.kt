/*
 * Deletes one saved download, chosen by its id, through the downloads DAO of the view model's
 * repository.
 */
package app.viewmodel

class DeleteMyDownloadsCoroutine(
    private val viewModel: MyDownloadsViewModel,
    private val downloadId: Int
) {
    suspend operator fun invoke() {
        viewModel.repository.myDownloadsDao.deleteDownload(downloadId)
    }
}
