/*
 * Draw callback that first calls r1 on the scope, then calls e1 with a b1_2.b value, a square size
 * whose sides both equal scope.D0(20), and topColor.
 */
package level.game.feature_widget

import j2.b1_2
import kotlin.jvm.functions.Function1
import kotlin.Unit

class DrawWithContentLambda(val topColor: l2.j_2) : Function1<l2.c_2, Unit> {

    override fun invoke(scope: l2.c_2): Unit {
        scope.r1()
        val b = b1_2.b(b1_2.e, 0.6f, 14)
        val fD0 = scope.D0(20)
        l2.f_2.e1(scope, b, 0L, 0L, a8.f_2.a(fD0, fD0), this.topColor, 230)
        return Unit
    }
}
