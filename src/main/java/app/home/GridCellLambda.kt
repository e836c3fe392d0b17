/*
 * Calls StreakIcon with row, column, then h0_2.i(changedFlags or 0x1), extra and composer; changed
 * is ignored.
 */
package app.home

import j2.h0_2
import kotlin.jvm.internal.Lambda

internal class GridCellLambda(private val row: Int, private val column: Int, private val changedFlags: Int, private val extra: Int) : Lambda<kotlin.Unit>(2), Function2<r1.j_2, Int, kotlin.Unit> {
    override fun invoke(composer: r1.j_2, changed: Int): kotlin.Unit = StreakIcon(row, column, h0_2.i(changedFlags or 0x1), extra, composer)

}
