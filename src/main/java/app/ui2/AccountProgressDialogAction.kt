package app.ui2

import level.game.view.activity.myData.MyAccountActivity

class AccountProgressDialogAction(
    val activity: MyAccountActivity
) : Function0<Unit> {
    override fun invoke() {
        val builder = rd.b_2(activity)
        builder.c = 1.0f
        builder.d = 1.0f
        builder.e = true
        builder.h = 512 * 1024L
        builder.f = 512
        builder.g = 512
        builder.a(2404)
    }
}
