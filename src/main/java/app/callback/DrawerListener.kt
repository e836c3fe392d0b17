/*
 * Callback that receives the clicked drawer item, which is allowed to be null.
 */
package app.callback

import level.game.model.DrawerListItems

interface DrawerListener {
   fun onDrawerItemClick(drawerItem: DrawerListItems?)
}
