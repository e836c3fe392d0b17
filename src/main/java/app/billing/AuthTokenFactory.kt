package app.billing

import android.content.Context
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import level.game.session.SharePreferenceManager

/**
 * Builds the "auth <jwt>" header the API hosts expect: the user's id and stored session token,
 * plus every entry of the request body as a claim, signed with HS256.
 */
class AuthTokenFactory(private val context: Context) {

    fun createAuthHeader(userId: String, body: Map<String, Any?>): String {
        val authToken = SharePreferenceManager.getInstance(context).getUserLogin()?.firstOrNull()?.jwt_token
        // Without a stored login the auth_token claim is the text "null".
        val builder = Jwts.builder().claim("user_id", userId).claim("auth_token", authToken.toString())
        // Added after the fixed claims, so a body key named user_id or auth_token replaces them.
        body.forEach { (key, value) -> builder.claim(key, value) }
        return "auth " + builder.signWith(SignatureAlgorithm.HS256, "YOUR_JWT_SIGNING_KEY".toByteArray()).compact()
    }
}
