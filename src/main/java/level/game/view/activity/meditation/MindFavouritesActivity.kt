/*
 * Shows the user's favourites grouped by category. onCreate only builds the views and the adapter.
 * Fetching happens in onResume: each time the screen returns to the foreground, it builds a token
 * from the first stored login. It then starts a new liveData block on the IO dispatcher, observed
 * by FavouritesObserver. Taps pass the item on with a fixed position of 0, and "see all" is
 * ignored.
 */
package level.game.view.activity.meditation

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts.openActivityForItem
import app.alerts.prepareToken
import app.base.BaseActivity
import app.binding.ContainerBinding
import app.binding.MindFavouritesBinding
import app.callback.FavoriteCategoryCallback
import app.data.model.ApiClient
import app.data.model.ApiServiceHolder
import app.meditation2.FavouritesObserver
import app.ui.adapter.FavoriteCategoryAdapter
import app.viewmodel.FavoriteListCoroutine
import app.viewmodel.HomeViewModel
import app.viewmodel.ViewModelFactory
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import kotlinx.coroutines.Dispatchers
import level.game.model.ActivityResponseItem
import level.game.model.MyFavoriteResponseItem
import level.game.session.SharePreferenceManager

/**
 * The user's favourites by category; a tap opens the item (or the paywall for a paid item
 * without premium).
 */
class MindFavouritesActivity : BaseActivity(), FavoriteCategoryCallback {

    lateinit var mindFavouritesBinding: MindFavouritesBinding
    lateinit var skeletonLoaderFavouritesBinding: ContainerBinding
    lateinit var listAdapter: FavoriteCategoryAdapter
    val favouriteItems = ArrayList<MyFavoriteResponseItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mindFavouritesBinding = MindFavouritesBinding.inflate(layoutInflater)
        setContentView(mindFavouritesBinding.root)
        // The skeleton loader is the included layout inside the favourites binding. It is kept in
        // its own public field.
        skeletonLoaderFavouritesBinding = mindFavouritesBinding.layoutSkeletonLoader
        // The adapter is given the label "Favourites".
        listAdapter = FavoriteCategoryAdapter(this, this, "Favourites")
        mindFavouritesBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mindFavouritesBinding.recyclerView.adapter = listAdapter
    }

    override fun onResume() {
        super.onResume()
        // If there is no stored login, both claims below become the text "null".
        val user = SharePreferenceManager.getInstance(this).getUserLogin()?.get(0)
        prepareToken()
        val token = "auth " + Jwts.builder()
            .claim("user_id", user?.uuid.toString())
            .claim("auth_token", user?.jwt_token.toString())
            .signWith(SignatureAlgorithm.HS256, "JWT_SECRET_PLACEHOLDER".toByteArray(Charsets.UTF_8))
            .compact()
        val homeViewModel = ViewModelProvider(this, ViewModelFactory(ApiServiceHolder(ApiClient.mainApi)))
            .get(HomeViewModel::class.java)
        // FavoriteListCoroutine runs on the HomeViewModel with this block's LiveDataScope, on
        // Dispatchers.IO.
        liveData(Dispatchers.IO) { homeViewModel.FavoriteListCoroutine(this, token) }
            .observe(this, FavouritesObserver(this))
    }

    override fun onItemClick(activity: ActivityResponseItem, position: Int) {
        // Position 0 is passed whatever row was tapped, along with the source label "Favourites".
        openActivityForItem(this, activity ?: return, 0, "Favourites")
    }

    /**
     * "See all" has no effect on this screen.
     */
    override fun onSeeAllClick(item: ArrayList<ActivityResponseItem>, category: String) {}
}
