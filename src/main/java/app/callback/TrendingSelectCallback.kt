package app.callback

import level.game.model.ActivityResponseItem

interface TrendingSelectCallback {
    fun onTrendingSelected(item: ActivityResponseItem, position: Int)
}
