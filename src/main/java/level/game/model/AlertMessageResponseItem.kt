/*
 * Holds one alert record with its text, priority, links, timing, booster flag and payment page
 * type.
 */
package level.game.model

import java.io.Serializable

/**
 * Serializable lets instances go where Java serialization is required.
 */
data class AlertMessageResponseItem(
    val id: Int,
    val message: String,
    val priority: Int,
    val activity_type: Int,
    val url: String,
    val bg_url: String,
    val web_title: String,
    val activity_id: Int,
    val time_left: Int,
    val isBoosterActive:Boolean,
    val series_id: Int,
    val payment_page_type: Int


): Serializable
