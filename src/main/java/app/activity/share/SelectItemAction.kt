package app.activity.share

import androidx.compose.runtime.MutableState

class SelectItemAction(
    val index: Int,
    val onItemClick: (item: String) -> Unit,
    val items: List<String>,
    val selectedIndex: MutableState<Int>) :()->Unit{
    override fun invoke() {


        // Selection updates before the callback, so the callback sees the new index; an index
        // outside items throws after the state has changed.
        selectedIndex.value = index // Update the state when an item is clicked
        onItemClick(items[index]) // Call the provided callback with the selected item

    }


}
