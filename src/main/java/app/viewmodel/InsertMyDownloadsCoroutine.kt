/*
 * Saves one download item through the view model's repository and suspends until the insert
 * completes.
 */
package app.viewmodel

import level.game.model.MyDownloadsItem

suspend fun insertMyDownload(viewModel: MyDownloadsViewModel, item: MyDownloadsItem) {
    viewModel.repository.insertMyDownload(item)
}
