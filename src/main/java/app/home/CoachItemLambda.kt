/*
 * When invoked, calls CoachItem with the stored item, ignoring changed and passing
 * h0_2.i(changedFlags or 0x1), e.g. 0x2 becomes 0x3.
 */
package app.home

import j2.h0_2
import kotlin.jvm.internal.Lambda
import level.game.model.CoachListResponseItem

internal class CoachItemLambda(private val item: CoachListResponseItem, private val changedFlags: Int) : Lambda<kotlin.Unit>(2), Function2<r1.j_2, Int, kotlin.Unit> {
    override fun invoke(composer: r1.j_2, changed: Int): kotlin.Unit = CoachItem(item, composer, h0_2.i(changedFlags or 0x1))


}
