/*
 * Holds sign-in state in SecurePreferences under fixed keys and derives a ValidityState from it.
 * tokenState checks, in order, that a token exists, that its stored expiry has not passed and
 * whether the PIN lock applies. validate refreshes only an Expired token: through Auth0 for
 * AuthV3, and otherwise by leaving it marked expired. Tokens arrive through parseJsonToken or
 * saveAuthV3Credentials, both ending in saveToken, and clear removes them again.
 */
package com.prilavik.one.auth.dataaccess

import android.net.Uri
import androidx.core.content.edit
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.result.Credentials
import com.briribex.one.common.auth.models.ProgramDetails
import com.briribex.one.common.labels.Labeled
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.auth.AuthStateMachine
import com.prilavik.one.auth.Authenticator
import com.prilavik.one.base2.BaseActivity
import com.prilavik.one.features.StartupDataManager
import com.prilavik.one.utils.SecurePreferences
import com.prilavik.one.utils.ValidityState
import java.net.HttpURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * Keeps the program code, its [ProgramDetails] and the access token of the signed-in user, all in
 * [SecurePreferences], and tells how usable the token is ([ValidityState]).
 *
 * The legacy web sign-in (AuthV1/V2) posts its token through the page's `external` bridge as JSON
 * (see [parseJsonToken]); AuthV3 tokens come from Auth0 ([saveAuthV3Credentials]).
 */
object SecurityTokenStore : Labeled {

    /**
     * These key strings name data already on disk; changing one leaves the value stored under the
     * old key unread.
     */
    private const val PREF_KEY_PROGRAM_CODE = "com.prilavik.one.PREF_KEY_PROGRAM_CODE"
    private const val PREF_KEY_PROGRAM_DETAILS = "com.prilavik.one.PREF_KEY_PROGRAM_DETAILS"
    private const val PREF_KEY_TOKEN = "com.prilavik.one.PREF_KEY_TOKEN"
    private const val PREF_KEY_REFRESH_TOKEN = "com.prilavik.one.PREF_KEY_REFRESH_TOKEN"
    private const val PREF_KEY_TOKEN_EXPIRES_AT = "com.prilavik.one.PREF_KEY_TOKEN_EXPIRES_AT"
    private const val PREF_KEY_PIN = "com.prilavik.one.PREF_KEY_PIN"
    private const val TAG = "SecurityTokenStore"

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Set by [lock]; the lock holds until the PIN has been entered again, which turns
     * [Authenticator.authEnabled] off.
     */
    private var locked = false

    /**
     * Time of the last successful network call, see [recordNetworkAccess].
     */
    var lastNetworkAccess: Long = 0L
        private set

    val programCode: String?
        get() = SecurePreferences.getString(PREF_KEY_PROGRAM_CODE, null)

    /**
     * A blank code means "no program code": the ProgramCode step is then shown again.
     */
    fun saveProgramCode(code: String) {
        // The code is written as given, so a blank code reads back blank from programCode, not as
        // null.
        SecurePreferences.edit { putString(PREF_KEY_PROGRAM_CODE, code) }
    }

    /**
     * Null means not yet read or nothing usable stored, so a missing or undecodable entry is
     * looked up again on every get.
     */
    private var cachedDetails: ProgramDetails? = null

    var programDetails: ProgramDetails?
        @JvmName("programDetails") @Synchronized get() {
            if (cachedDetails == null) {
                cachedDetails = SecurePreferences.getString(PREF_KEY_PROGRAM_DETAILS, null)?.let {
                    try {
                        json.decodeFromString(ProgramDetails.serializer(), it)
                    } catch (e: SerializationException) {
                        CrashLogger.error("Could not read the stored program details.", e, TAG, null)
                        null
                    }
                }
            }
            return cachedDetails
        }
        @Synchronized set(value) {
            cachedDetails = value
            SecurePreferences.edit {
                // A null value is written with putString, which removes the key, so the details
                // also read back as null after a restart.
                putString(PREF_KEY_PROGRAM_DETAILS, value?.let { json.encodeToString(ProgramDetails.serializer(), it) })
            }
        }

    /**
     * The property getter is renamed programDetails on the JVM; that frees this name for Java
     * callers without a signature clash.
     */
    fun getProgramDetails(): ProgramDetails? = programDetails

    val isChangePasswordAllowed: Boolean
        get() = programDetails?.changePasswordAllowed == true

    /**
     * The access token (sent as "Bearer" and in the access-token cookie); null while signed out.
     */
    val token: String?
        get() = SecurePreferences.getString(PREF_KEY_TOKEN, null)?.takeIf { it.isNotBlank() }

    /**
     * The bearer token [com.briribex.one.http.DefaultHeaders] sends.
     */
    override val label: String?
        get() = token

    /**
     * 0 means no local expiry; markExpired stores 1, which is earlier than any current time.
     */
    private val expiresAt: Long
        get() = SecurePreferences.getLong(PREF_KEY_TOKEN_EXPIRES_AT, 0L)

    val tokenState: ValidityState
        /**
         * The order matters: an expired token reports Expired even while locked, so validate still
         * refreshes it. Example: with a token stored, expiresAt 1 and the lock set, the second
         * branch matches first.
         */
        @JvmName("tokenState") get() = when {
            token == null -> ValidityState.Empty
            expiresAt != 0L && System.currentTimeMillis() >= expiresAt -> ValidityState.Expired
            isLocked() -> ValidityState.Locked
            else -> ValidityState.Valid
        }

    /**
     * Same JVM rename as programDetails: the getter is called tokenState, leaving this name free.
     */
    fun getTokenState(): ValidityState = tokenState

    /**
     * Locks the app behind the PIN (only where a PIN lock is set up), see [ValidityState.Locked].
     */
    fun lock() {
        locked = true
    }

    private fun isLocked(): Boolean {
        // Entering the PIN turns authentication off until the app goes to the background again.
        if (!Authenticator.authEnabled) {
            // Once cleared here, the flag stays false even if authEnabled turns on again, until
            // lock is called anew.
            locked = false
        }
        // All three must hold. For example, after lock() with PIN lock enabled but no PIN stored,
        // the token still reads Valid.
        return locked &&
                StartupDataManager.isPinLockEnabled &&
                SecurePreferences.getString(PREF_KEY_PIN, null) != null
    }

    /**
     * The token's state; an expired token is refreshed first.
     */
    suspend fun validate(): ValidityState {
        val state = tokenState
        if (state != ValidityState.Expired) {
            return state
        }
        return if (AuthStateMachine.isAuthV3()) refreshAuthV3Token() else refreshToken()
    }

    suspend fun checkTokenValidity(): ValidityState = validate()

    fun recordNetworkAccess() {
        lastNetworkAccess = System.currentTimeMillis()
    }

    /**
     * Reads the token the sign-in page posts, for example
     * `{"AccessToken":"…","RefreshToken":"…","ExpiresIn":3600,"StatusCode":200,"Message":null}`,
     * and stores it when the call succeeded. ExpiresIn is in seconds; without it the token has no
     * local expiry (the server answers 511 once it ends).
     *
     * @throws org.json.JSONException when the response is not a JSON object.
     */
    fun parseJsonToken(response: String): TokenResponse {
        val tokenJson = JSONObject(response)
        // A missing StatusCode counts as 200, so a body with only a non-blank AccessToken
        // succeeds.
        val statusCode = tokenJson.optInt("StatusCode", HttpURLConnection.HTTP_OK)
        // isNull is checked first because optString turns a JSON null into the text "null", which
        // would then pass as a message or token.
        val message = if (tokenJson.isNull("Message")) null else tokenJson.optString("Message")
        val accessToken = if (tokenJson.isNull("AccessToken")) "" else tokenJson.optString("AccessToken")
        // Example: StatusCode 401, or 200 with AccessToken null or blank, gives success false and
        // nothing is saved.
        val success = statusCode == HttpURLConnection.HTTP_OK && accessToken.isNotBlank()

        if (success) {
            val refreshToken = if (tokenJson.isNull("RefreshToken")) null else tokenJson.optString("RefreshToken")
            // Example: ExpiresIn 3600 stores now plus 3,600,000 ms; 0, a negative value or a
            // missing key stores 0.
            val expiresIn = tokenJson.optLong("ExpiresIn", 0L)
            saveToken(
                accessToken,
                refreshToken,
                if (expiresIn > 0) System.currentTimeMillis() + expiresIn * 1000 else 0L
            )
        }
        return TokenResponse(success, message, statusCode)
    }

    fun saveAuthV3Credentials(credentials: Credentials) {
        // When the new credentials carry no refresh token, the stored one is written back so later
        // renewals can still use it.
        saveToken(
            credentials.accessToken,
            credentials.refreshToken ?: SecurePreferences.getString(PREF_KEY_REFRESH_TOKEN, null),
            credentials.expiresAt.time
        )
    }

    private fun saveToken(accessToken: String, refreshToken: String?, expiresAt: Long) {
        // The three values go in one edit, so the token and its expiry are replaced together.
        SecurePreferences.edit {
            putString(PREF_KEY_TOKEN, accessToken)
            putString(PREF_KEY_REFRESH_TOKEN, refreshToken)
            putLong(PREF_KEY_TOKEN_EXPIRES_AT, expiresAt)
        }
    }

    /**
     * The legacy web sign-in has no refresh call: a token the server refuses can only be replaced
     * by signing in again, so it is marked expired.
     */
    suspend fun refreshToken(): ValidityState {
        CrashLogger.info("The legacy token can't be refreshed, it is marked expired.", null, TAG)
        // With a stored token this yields Expired; with none, nothing is written and the state is
        // Empty.
        markExpired()
        return tokenState
    }

    /**
     * Renews the AuthV3 token with the stored Auth0 refresh token.
     */
    suspend fun refreshAuthV3Token(): ValidityState = withContext(Dispatchers.IO) {
        val details = programDetails
        val refreshToken = SecurePreferences.getString(PREF_KEY_REFRESH_TOKEN, null)
        val clientId = details?.clientId
        val domain = details?.domain
        if (clientId.isNullOrBlank() || domain.isNullOrBlank() || refreshToken.isNullOrBlank()) {
            CrashLogger.info("AuthV3 token can't be refreshed: no refresh token or tenant information.", null, TAG)
            markExpired()
            return@withContext tokenState
        }
        try {
            // execute() blocks on the network, which is why the whole function runs on
            // Dispatchers.IO.
            val credentials = AuthenticationAPIClient(Auth0(clientId, domain))
                .renewAuth(refreshToken)
                .execute()
            saveAuthV3Credentials(credentials)
        } catch (e: AuthenticationException) {
            CrashLogger.error("AuthV3 token refresh failed: ${e.getDescription()}", e, TAG, null)
            markExpired()
        }
        tokenState
    }

    private fun markExpired() {
        // The key is set to 1 rather than removed: expiresAt 0 would mean no expiry, and the token
        // would read Valid again.
        if (token != null) {
            SecurePreferences.edit { putLong(PREF_KEY_TOKEN_EXPIRES_AT, 1L) }
        }
    }

    /**
     * The user name handed over before sign-in, with the credentials extra
     * (com.briribex.one.extras.CREDENTIALS).
     */
    fun getPreauthUsername(): String? = BaseActivity.credentials?.username?.let { Uri.decode(it) }

    /**
     * Removes the stored token; the program code and its details stay.
     */
    fun clear() {
        // The lock flag lives only in memory and goes with the token, so a new sign-in starts
        // unlocked.
        locked = false
        SecurePreferences.edit {
            remove(PREF_KEY_TOKEN)
            remove(PREF_KEY_REFRESH_TOKEN)
            remove(PREF_KEY_TOKEN_EXPIRES_AT)
        }
    }
}
