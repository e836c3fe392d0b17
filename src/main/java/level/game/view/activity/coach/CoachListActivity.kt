/*
 * Lists coaches in a two-column grid; the activity acts as the adapter's selection listener. The
 * request token is built from the first stored login, and its claims are the login's jwt_token and
 * uuid. The load runs in a liveData block on the IO dispatcher. CoachListObserver receives the
 * results. A selection passes the coach id on as a string extra.
 */
package level.game.view.activity.coach

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.GridLayoutManager
import app.alerts.openActivity
import app.alerts.prepareToken
import app.base.BaseActivity
import app.binding.CoachListBinding
import app.callback.OnCoachSelectListener
import app.coach.CoachListObserver
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.ui.adapter.CoachListAdapter2
import app.viewmodel.GetCoachListContinuation
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.model.CoachListResponseItem
import level.game.session.SharePreferenceManager

/**
 * Every coach in a grid; a tap opens the coach's tasks in CoachWiseTaskActivity.
 */
class CoachListActivity : BaseActivity(), OnCoachSelectListener {

    lateinit var coachListBinding: CoachListBinding
    lateinit var listAdapter: CoachListAdapter2
    val coachItems = ArrayList<CoachListResponseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coachListBinding = CoachListBinding.inflate(layoutInflater)
        setContentView(coachListBinding.root)
        listAdapter = CoachListAdapter2(this, this)
        // Two columns per row.
        coachListBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        coachListBinding.recyclerView.adapter = listAdapter

        // Takes the first stored login. If there is no login list, user is null, and both claims
        // below become the text "null".
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)
        prepareToken()
        val token = "auth " + Jwts.builder()
            .claim("auth_token", user?.jwt_token.toString())
            .claim("user_id", user?.uuid.toString())
            .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8))
            .compact()
        val homeViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        // The liveData block starts when the observer becomes active, and it runs on
        // Dispatchers.IO.
        liveData(Dispatchers.IO) { GetCoachListContinuation(homeViewModel, token).invoke(this) }
            .observe(this, CoachListObserver(this))
    }

    override fun onCoachSelected(coach: CoachListResponseItem?) {
        // A null selection is ignored.
        coach ?: return
        // The id is sent as a string; CoachWiseTaskActivity parses it with toIntOrNull and falls
        // back to 0.
        openActivity(this, CoachWiseTaskActivity::class.java) { putString("coachId", coach.id.toString()) }
    }
}
