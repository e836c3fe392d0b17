/*
 * Stores an index and an icon resource and, when invoked with a scope, composer and change bits,
 * either exits early or builds one node through the composer. The node gets a measure policy from
 * a spacing and an alignment, then a child from c6_2.b showing the index as text, then a child
 * from p0_2.a built from the icon resource, in that order.
 */
package app.home

import a1.z1_2
import androidx.camera.core.impl.g2_2
import f3.d0_2
import hp.g0_2
import kotlin.jvm.internal.Lambda
import l1.s0_2
import p1.c6_2
import p1.h6_2
import p1.i6_2
import r1.m2_2
import r1.o3_2
import r1.q1_2
import w0.p0_2
import w2.j0_2

/**
 * Arity 3 in Lambda matches the scope, composer and change-bits parameters of Function3.
 */
internal class CategoryCardLambda(
    private val index: Int,
    private val iconRes: Int,
    changedFlags: Int,
) : Lambda<kotlin.Unit>(3), Function3<a1.o_2, r1.j_2, Int, kotlin.Unit> {
    override fun invoke(
        scope: a1.o_2,
        composer: r1.j_2,
        changed: Int,
    ): kotlin.Unit {
        // The early exit needs both changed masked by 0x51 to equal 16 and composer.s() to be
        // true; for example changed 0x12 gives 0x10 and may exit, while 0x13 gives 0x11 and always
        // proceeds, and on exit composer.w() is the only call made.
        if ((((changed and 0x51) == 16) && composer.s())) {
            composer.w()
            return
        } else {
            // Built from the base modifier a_2.b with 10f and 5f, and used only to produce the
            // materializer below.
            val paddedModifier: androidx.compose.ui.e_2 = androidx.compose.foundation.layout.f_2.g(
                androidx.compose.ui.e_2.a_2.b,
                10f,
                5f,
            )
            // The 5f spacing and the k alignment feed only the measure policy.
            val arrangement: a1.d_2.h = a1.d_2.g(5f)
            val alignment: d2.b_2.b_3 = d2.a_2.a_3.k
            composer!!.e(693286680)
            val measurePolicy: j0_2 = z1_2.a(arrangement, alignment, composer)
            composer!!.e(-1323940314)
            val compositeKeyHash: Int = composer!!.E()
            val localMap: q1_2 = composer!!.z()
            val nodeFactory: androidx.compose.ui.node.d_2.a = y2.e_2.a_2.b_5
            val materializer: z1.a_2 = w2.u_2.b(paddedModifier)
            // Nothing is emitted at all unless composer.t() is an r1.d_2.
            if (composer!!.t() !is r1.d_2<*>) {
                // Reports an invalid applier and does not return
                g0_2.b()
            } else {
                composer!!.r()
                // composer.l() chooses between creating a node from nodeFactory through x and
                // calling B instead.
                if (composer!!.l()) {
                    composer!!.x(nodeFactory)
                } else {
                    composer!!.B()
                }
                // Measure policy and local map are written through o3_2.a, each with its own
                // setter, before any children are added.
                o3_2.a(composer, measurePolicy, y2.e_2.a_2.f_4)
                o3_2.a(composer, localMap, y2.e_2.a_2.e_4)
                val setCompositeKeyHash: y2.e_2.a_2.a = y2.e_2.a_2.h
                // The hash is written when l() is true or when f() differs from the hash read
                // earlier, so a reused node with an unchanged hash skips the write.
                if (composer.l() || composer.f() != compositeKeyHash) {
                    g2_2.a(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                l1.w_2.b(
                    0,
                    materializer,
                    m2_2(composer),
                    composer,
                    2058660585,
                )
                // Index in decimal, e.g. index 7 gives "7"; a negative index keeps its minus sign.
                val text: kotlin.String = "${index}"
                val fontWeight: k3.a0_2 = k3.a0_2.h
                // The value from composer.A(i6_2.a_5) must be an h6_2, or the cast throws
                // ClassCastException.
                val textStyle: d0_2 = (composer!!.A(i6_2.a_5) as h6_2).n
                // Only text, fontWeight and textStyle are set; every other slot gets null, 0L, 0
                // or false.
                c6_2.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    196608,
                    0,
                    65502,
                )
                // c3.d_2.a resolves iconRes with the composer, the second argument is an empty
                // string, and the modifier comes from h.l with 25f.
                p0_2.a(
                    c3.d_2.a(this.iconRes, composer),
                    "",
                    androidx.compose.foundation.layout.h.l(
                        androidx.compose.ui.e_2.a_2.b,
                        25f,
                    ),
                    null,
                    null,
                    0f,
                    null,
                    composer,
                    440,
                    120,
                )
                // Reached only in the branch that emitted both children, after them.
                s0_2.b(composer)
            }
        }
    }
}
