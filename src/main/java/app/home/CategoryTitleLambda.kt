/*
 * Holds a title, subtitle, id and timestamp and, when invoked, passes them to TitleSubtitleText.
 */
package app.home

import j2.h0_2
import kotlin.jvm.internal.Lambda

internal class CategoryTitleLambda(
    private val changedFlags: Int,
    private val id: Long,
    private val timestamp: Long,
    private val title: String,
    private val subtitle: String,
) : Lambda<kotlin.Unit>(2), Function2<r1.j_2, Int, kotlin.Unit> {
    override fun invoke(
        composer: r1.j_2,
        changed: Int,
    ): kotlin.Unit {
        // Changed is ignored; changedFlags or 0x1 goes to h0_2.i, e.g. 0x4 becomes 0x5.
        return TitleSubtitleText(title, id, subtitle, timestamp, composer, h0_2.i(changedFlags or 0x1))
    }
}
