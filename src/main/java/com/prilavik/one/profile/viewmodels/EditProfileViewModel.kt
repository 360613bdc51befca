/*
 * Backs a profile editing screen: it loads profile settings from ProfileSettingsRepository, shows
 * them as SettingItem rows, and tracks edited text values plus newly picked profile and banner
 * bitmaps. Each SettingItem writes its edits into one shared dirty map. A MediatorLiveData
 * combines that map with the two bitmap LiveData values into hasChanges. saveSettings starts the
 * settings, profile image and banner uploads together in mainScope, then awaits them in that
 * order. On success it clears the saved dirty entries, drops the local bitmaps and publishes the
 * new image URLs.
 */
package com.prilavik.one.profile.viewmodels

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.text.InputType
import android.util.Size
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.prilavik.one.PrilavikOne
import com.prilavik.one.common.models.BitmapResult
import com.prilavik.one.features.UserData
import com.prilavik.one.imagetools.ImageUtils
import com.prilavik.one.profile.ProfileSetting
import com.prilavik.one.profile.repository.ProfileRepository
import com.prilavik.one.profile.repository.ProfileSettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import org.kodein.di.DIAware
import org.kodein.di.android.x.di
import kotlin.math.roundToInt

class EditProfileViewModel(app: Application) : AndroidViewModel(app),
    DIAware {
    override val di by di()
    private val job = Job()
    /**
     * Both scopes share job, so cancelling it stops every save started in mainScope.
     */
    private val mainScope = CoroutineScope(Dispatchers.Default + job)
    val ioScope = CoroutineScope(Dispatchers.Main + job)

    private val repository = ProfileSettingsRepository(di, mainScope)
    /**
     * LiveData result carrying a status and the settings map, which settingItems and loading both
     * derive from.
     */
    private var repositoryState = repository.getProfileSettings()

    val bannerPictureUrl = MutableLiveData<String>()
    val profilePictureUrl = MutableLiveData<String>()
    val bannerBitmap = MutableLiveData<BitmapResult>()
    val profileBitmap = MutableLiveData<BitmapResult>()
    private val dirtySettings = MutableLiveData<MutableMap<String, String>>()

    private val savingState: MutableLiveData<Boolean> = MutableLiveData()
    private val hasChangesState: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Keeps only entries that are visible or editable, orders them by their order field and wraps
     * each with its key; yields null while the result has no data.
     */
    val settingItems =
        Transformations.map(repositoryState) { result -> result.data?.entries?.filter { it.value.visible || it.value.editable }?.sortedBy { it.value.order }?.map { SettingItem(it.value, it.key) } }

    val loading =
        Transformations.map(repositoryState) { result -> result.status == ProfileRepository.LoadStatus.LOADING }

    val hasChanges: LiveData<Boolean>
        get() = hasChangesState

    val saving: LiveData<Boolean>
        get() = savingState

    /**
     * Setting item wraps a setting and records edited values in the dirty settings map.
     */
    inner class SettingItem(private val setting: ProfileSetting, val key: String) {
        val isEnabled = setting.editable
        /**
         * A multiline setting shows 3 to Int.MAX_VALUE lines; any other setting shows at most 1
         * line.
         */
        val minLines: Int = if (setting.multiline) 3 else 0
        val maxLines: Int = if (setting.multiline) Int.MAX_VALUE else 1
        /**
         * A multiline setting gets CAP_SENTENCES | CLASS_TEXT | MULTI_LINE; a single-line setting
         * gets CAP_SENTENCES | CLASS_TEXT.
         */
        val inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                if (setting.multiline) {
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
                } else {
                    InputType.TYPE_CLASS_TEXT
                }
        val hint = setting.label
        val isDateField = key == "Birthday" || key == "Anniversary"

        /**
         * This will be the visible value for birthday and anniversary
         */
        val defaultValueState = object : MutableLiveData<String>() {
            // A date field with a non-empty visible value keeps valueState at the raw setting
            // value. Otherwise the visible value is copied into valueState, which may mark the key
            // dirty.
            override fun setValue(v: String?) {
                super.setValue(v)
                if (isDateField && v != "") {
                    return
                }
                valueState.value = v
            }
        }

        val valueState = object : MutableLiveData<String>() {
            // Compares each new value with the stored one, treating null as empty. A difference
            // records the key in the dirty map and an equal value removes it. The same map
            // instance is set again so observers fire.
            override fun setValue(v: String?) {
                super.setValue(v)
                dirtySettings.value?.let {
                    if (v != setting.value ?: "")
                        it[key] = v ?: ""
                    else
                        it.remove(key)

                    dirtySettings.value = it
                }
            }
        }

        init {
            valueState.value = setting.value ?: ""
        }

        private val value: String? = valueState.value

        /**
         * This must run after valueState exists, since defaultValueState.setValue writes into
         * valueState. Declaration order guarantees that.
         */
        init {
            defaultValueState.value = setting.visibleValue ?: ""
        }
    }

    /**
     * Returns true when any setting is dirty or either bitmap is pending. For example, an empty
     * map, a null profile and a non-null banner give true.
     */
    private fun hasAnyChanges(
        dirty: Map<String, String>?,
        profile: BitmapResult?,
        banner: BitmapResult?
    ): Boolean {
        return (dirty?.isNotEmpty() ?: false) || profile != null || banner != null
    }

    init {
        // The map must exist before any SettingItem runs, because valueState only records edits
        // through dirtySettings.value?.let.
        dirtySettings.value = mutableMapOf()

        // Each source recomputes from all three inputs, reading the latest value of the other two.
        hasChangesState.addSource(dirtySettings) {
            hasChangesState.value = hasAnyChanges(it, profileBitmap.value, bannerBitmap.value)
        }

        hasChangesState.addSource(profileBitmap) {
            hasChangesState.value = hasAnyChanges(dirtySettings.value, it, bannerBitmap.value)
        }

        hasChangesState.addSource(bannerBitmap) {
            hasChangesState.value = hasAnyChanges(dirtySettings.value, profileBitmap.value, it)
        }

    }

    /**
     * @return true if no error, otherwise false
     */
    suspend fun saveSettings(): Boolean {
        // setValue requires the main thread, so this must be called from a main-thread coroutine.
        savingState.value = true

        // A snapshot of the map is sent, so edits typed during the save do not change what is
        // uploaded.
        val dirty = dirtySettings.value?.toMutableMap() ?: return false

        val settingsSave = if (dirty.isNotEmpty()) {
            mainScope.async {
                val result = repository.saveProfileSettings(dirty)
                if (result) {
                    // The map is updated on the main thread because this block runs on
                    // Dispatchers.Default. Saved entries are removed in place, so SettingItems keep
                    // writing into the same instance.
                    withContext(Dispatchers.Main) {
                        dirtySettings.value?.let { map ->
                            dirty.forEach { (k, v) -> if (map[k] == v) map.remove(k) }
                            dirtySettings.value = map
                        }
                    }
                }
                return@async result
            }
        } else {
            null
        }

        val profilePictureSave = profileBitmap.value?.let {
            mainScope.async {
                val imageData =
                    repository.saveProfileImage(
                        it.compressed
                    )
                // clear local profile image data
                profileBitmap.postValue(null)
                return@async if (!imageData.isNullOrBlank()) {
                    profilePictureUrl.postValue(imageData)
                    // The avatar is a square of 80dp in pixels with a corner radius of half that.
                    // For example, 200 px gives a radius of 100.
                    val picSize = ImageUtils.dpToPx(80)
                    val updatedProfileImage = BitmapDrawable(
                        PrilavikOne.instance.resources,
                        ImageUtils.createRoundedBitmap(
                            it.original,
                            (picSize / 2.0).roundToInt(),
                            Size(picSize, picSize)
                        )
                    )
                    UserData.setProfileImage(updatedProfileImage)
                    true
                } else {
                    false
                }
            }
        }

        val bannerPictureSave = bannerBitmap.value?.let {
            mainScope.async {
                val imageData = repository.saveBanner(
                    it.compressed
                )
                //update banner url and clear local banner data
                val returnValue = if (!imageData.isNullOrBlank()) {
                    bannerPictureUrl.postValue(imageData)
                    true
                } else {
                    false
                }
                // The banner bitmap is cleared after the result is decided, on success or failure.
                bannerBitmap.postValue(null)
                return@async returnValue
            }
        }

        // Awaits are sequential. When one save fails, the method returns false without awaiting
        // the later ones, which keep running in mainScope.
        settingsSave?.let {
            if (!it.await()) {
                savingState.value = false
                return false
            }
        }

        profilePictureSave?.let {
            if (!it.await()) {
                savingState.value = false
                return false
            }
        }

        bannerPictureSave?.let {
            if (!it.await()) {
                savingState.value = false
                return false
            }
        }

        savingState.value = false
        return true
    }
}
