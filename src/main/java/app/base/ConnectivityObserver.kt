/*
 * Forwards each connectivity change to HomeActivity.loadHomeData, passing true when connected and
 * false otherwise.
 */
package app.base

import level.game.view.activity.HomeActivity

class ConnectivityObserver(private val activity: HomeActivity) : Function1<Boolean,Unit>{
    override fun invoke(isConnected: Boolean) {
        if(isConnected){
            activity.loadHomeData(true)
        }else{
            activity.loadHomeData(false)
        }
    }
}
