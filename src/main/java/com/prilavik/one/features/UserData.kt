/*
 * Holds the signed-in user's profile in memory for the whole process, restores it from secure
 * preferences on first access, and saves each accepted update back. Both init and outside callers
 * pass new data through setUserInfo, which parses the JSON and then starts loading the profile
 * picture. setProfileImage pushes that picture to a LiveData and to every bound ImageView on the
 * main thread.
 */
package com.prilavik.one.features

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.briribex.one.common.IUserData
import com.briribex.one.common.models.UserInfo
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.PrilavikOne
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import com.prilavik.one.imagetools.ImageLoader
import com.prilavik.one.utils.SecurePreferences
import java.util.Collections
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.kodein.di.DI
import org.kodein.di.android.closestDI
import org.kodein.di.direct

object UserData : IUserData, CoroutineScope {
    /**
     * Used only when building UserInfo from JSON.
     */
    private val di: DI by closestDI(PrilavikOne.instance)
    /**
     * Stays null until a JSON is accepted, and again after clearUserData; every profile getter
     * below then returns null.
     */
    private var userInfo: UserInfo? = null

    override val oneUserId: Long?
        get() = userInfo?.oneUserId

    override val fullName: String?
        get() = userInfo?.fullName

    val firstName: String?
        get() = userInfo?.firstName

    override val companyName: String?
        get() = userInfo?.companyName

    override val companyDisplayName: String?
        get() = userInfo?.companyDisplayName

    /**
     * Read from the token store instead of the user JSON, so clearUserData does not reset it.
     */
    override val programCode: String?
        get() = SecurityTokenStore.programCode

    override val languageCode: String?
        get() = userInfo?.languageCode

    override val email: String?
        get() = userInfo?.email

    val imageUrl: String?
        get() = userInfo?.imageUrl

    /**
     * Weak keys let destroyed views be collected; there is no explicit unbind.
     */
    private val imageViews: MutableSet<ImageView> = Collections.newSetFromMap(WeakHashMap())

    /**
     * Updated with postValue, so setProfileImage may be called from any thread.
     */
    private val profileImageData = MutableLiveData<Drawable?>()
    fun getProfileImageData(): LiveData<Drawable?> =
        profileImageData

    /**
     * Kept so a view bound later gets the current image at once.
     */
    private var profileImage: Drawable? = null

    // Coroutines
    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext
    /**
     * GlobalScope ties these coroutines to no screen, so none are cancelled when a screen closes.
     */
    private val parentScope = GlobalScope

    /**
     * This must stay below imageViews, profileImageData and parentScope, because setUserInfo
     * starts a coroutine that uses them.
     */
    init {
        SecurePreferences.getString("com.prilavik.one.PREF_KEY_USER_DATA", null)?.let {
            setUserInfo(JSONObject(it))
        }
    }

    // Functions
    fun clearUserData() {
        userInfo = null
        // Views are dropped before the null image is pushed, so views bound so far keep their last
        // drawable.
        imageViews.clear()
        SecurePreferences.edit {
            remove("com.prilavik.one.PREF_KEY_USER_DATA")
        }
        setProfileImage(null)
    }

    fun bindImageView(imageView: ImageView) {
        imageView.setImageDrawable(profileImage)
        imageViews.add(imageView)
    }

    override fun setUserInfo(json: JSONObject) {
        CrashLogger.instance.info("Obtained user information")

        // If create returns null, userInfo becomes null, and neither the image load nor the save
        // runs, so the JSON saved earlier stays stored.
        userInfo =
            UserInfo.create(json.toString(), di)?.also {
                loadProfileImage()
                saveUserData(json)
            }
    }

    fun setProfileImage(profileImage: Drawable?) {
        UserData.profileImage = profileImage
        // Posted: the profile screens call this from their background scopes after an upload.
        profileImageData.postValue(profileImage)
        // Reads the field when the coroutine runs, so after rapid calls the views show the latest
        // image.
        launch(Dispatchers.Main) {
            imageViews.forEach {
                it.setImageDrawable(UserData.profileImage)
            }
        }
    }

    private fun saveUserData(json: JSONObject) {
        SecurePreferences.edit {
            putString("com.prilavik.one.PREF_KEY_USER_DATA", json.toString())
        }
    }

    /**
     * Does nothing when imageUrl is null, which leaves any earlier image in place.
     */
    private fun loadProfileImage() = launch(Dispatchers.Main) {
        imageUrl?.also { imageUrl ->
            setProfileImage(
                ImageLoader.fetchDrawableFromApp(
                    url = imageUrl,
                    Int.MIN_VALUE,
                    highPriority = true
                )
            )
        }
    }
}
