/*
 * Click action for a drawer row: passes the wrapped item to the adapter's DrawerListener through
 * onDrawerItemClick.
 */
package app.ui.adapter

import kotlin.jvm.internal.Ref
import level.game.model.DrawerListItems

class DrawerSelectLambda(
    private val host:DrawerAdapter,private val item: Ref.ObjectRef<DrawerListItems>,
    position:Int,
) : Function0<Unit> {
    override fun invoke() {
        host.callback.onDrawerItemClick(item.element)
    }
}
