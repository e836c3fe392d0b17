/*
 * Holds one activity record as a flat value type, carrying its media URLs, coach, thumbnails,
 * experience levels and reward fields, and implements Serializable so a whole instance can pass
 * through Java object serialization.
 */
package level.game.model

import java.io.Serializable

/**
 * Five properties are var and can change after construction; since a data class bases equals and
 * hashCode on every constructor property, changing one changes equality, and only inside_image has
 * a default so callers may omit it.
 */
data class ActivityResponseItem(

    var activity_type: Int,
    var activity_url: String,
    val category: String,
    val category_id: Int,
    val coach_id: Int,
    val coach_name: String,
    val coach_thumbnail: String,
    val description: String,
    val details_id: Int,
    val goal: Int,
    var hls_url: String,
    val id: Int,
    val meditation_experience: Int,
    val mood: Int,
    val name: String,
    val thumbnail_lg_url: String,
    val thumbnail_md_url: String,
    val thumbnail_sm_url: String,
    val time_in_seconds: Int,
    val workout_experience: Int,
    val xp: Int,
    val series_id: Int,
    val loop_count: Int,
    val technique_belrenia: String,
    var isPaid: Int,
    val completed: Boolean,
    var locked: Boolean,
    val isNew: Boolean,
    val referral_only: Int,
    val inside_image: String= ""
) : Serializable
