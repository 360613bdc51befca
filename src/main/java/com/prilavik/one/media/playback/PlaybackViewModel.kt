/*
 * Exposes playback of one bound item to the UI by filtering the shared session connection down to
 * that item. The item's binding is resolved to a URI and compared with the session's media URI.
 * Only on a match do the private metadata and playback state mediators carry session data;
 * otherwise state is cleared and metadata keeps its last value. Duration, position, remaining
 * time, playing and buffering are derived from those two mediators. togglePlayback and seekTo send
 * commands through the connection's transport controls.
 */
package com.prilavik.one.media.playback

import android.app.Application
import android.net.Uri
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.briribex.one.engine.controls.layout.AudioControl
import com.briribex.one.engine.microapps.appdata.BindingResolver
import com.briribex.one.engine.microapps.appdata.ViewModelFields

@Suppress("UNCHECKED_CAST")
class PlaybackViewModel(
    app: Application,
    private val oneControl: AudioControl,
    private val mediaSessionConnection: MediaSessionConnection
) : AndroidViewModel(app) {

    /**
     * Setting this re-runs both the metadata and the playback state filters against the session's
     * current values.
     */
    val currentItem = MutableLiveData<ViewModelFields>()


    /**
     * Filtered copy of session metadata that changes only while the session's media URI matches
     * the current item; on a mismatch it keeps its previous value.
     */
    private val metadata =
        MediatorLiveData<MediaMetadataCompat>()
            .apply {
                addSource(
                    mediaSessionConnection.metadata,
                    MetadataObserver(this, this@PlaybackViewModel)
                )
                addSource(
                    currentItem,
                    ItemObserver(this, this@PlaybackViewModel)
                )
            }

    /**
     * Filtered session state: the session's state on a URI match and null otherwise, so playing
     * becomes null and buffering false for an item the session has not loaded.
     */
    private val playbackState: MediatorLiveData<PlaybackStateCompat> =
        MediatorLiveData<PlaybackStateCompat>().apply {
            addSource(
                currentItem,
                ItemPlaybackObserver(this, this@PlaybackViewModel)
            )
            addSource(
                mediaSessionConnection.playbackState,
                PlaybackObserver(this, this@PlaybackViewModel)
            )
        }

    /**
     * Duration taken from metadata, or null when the key is absent, in which case remaining time
     * skips its update.
     */
    val duration = Transformations.map(metadata, DurationMapper)

    /**
     * Last position seen, reused when the filtered state is null, so position does not reset while
     * another item is loaded.
     */
    private var playbackPosition: Long = 0L
    val position =
        Transformations.map(
            playbackState,
            object : Function<PlaybackStateCompat, Long> {
                override fun apply(input: PlaybackStateCompat?): Long {
                    val position = input?.position ?: playbackPosition
                    playbackPosition = position     // Store from source
                    return position
                }
            }
        )


    /**
     * Recomputed when either duration or position changes, reading the other's current value; for
     * example, duration 180000 and position 45000 give 135000.
     */
    val remainingTime: LiveData<Long> =
        MediatorLiveData<Long>()
            .apply {
                addSource(
                    duration,
                    DurationObserver(this, this@PlaybackViewModel)
                )
                addSource(
                    position,
                    PositionObserver(this, this@PlaybackViewModel)
                )
            }

    /**
     * True while playing or buffering, false in other states, and null when the filtered state is
     * null.
     */
    val playing: LiveData<Boolean?> =
        MediatorLiveData<Boolean?>()
            .apply {
                addSource(
                    playbackState,
                    PlayingObserver(this)
                )
            }

    val buffering: LiveData<Boolean> =
        MediatorLiveData<Boolean>()
            .apply {
                addSource(
                    playbackState,
                    BufferingObserver(this)
                )
            }

    val seeking = MutableLiveData<Boolean>()

    @Suppress("UNCHECKED_CAST")
    private fun updateMetadata(
        liveData: MutableLiveData<MediaMetadataCompat>,
        field: ViewModelFields?,
        state: MediaMetadataCompat?
    ) {
        // Both inputs are required; if either is missing, the mediator keeps its previous
        // metadata.
        if (field == null || state == null) {
            return
        }

        // Blank resolutions become null, so an item with no usable URI matches only session
        // metadata that also has no media URI, since null equals null.
        val fieldValue: String? =
            BindingResolver.resolveBindings(
                field,
                getApplication(),
                oneControl.url
            )?.takeIf { it.isNotBlank() }
        var fieldUri = fieldValue?.let { Uri.parse(it) }
        val mediaUri = state.bundle?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            ?.let { Uri.parse(it) }
        // Assigning only on a real change avoids notifying duration and its dependents again with
        // identical metadata.
        if (fieldUri == mediaUri && liveData.value != state) {
            liveData.value = state
        }
    }


    @Suppress("UNCHECKED_CAST")
    private fun updatePlaybackState(
        liveData: MutableLiveData<PlaybackStateCompat>,
        field: ViewModelFields?,
        state: PlaybackStateCompat?
    ) {
        // Unlike with metadata, a null state passes through here; a null item leaves the mediator
        // unchanged.
        if (field == null) {
            return
        }
        val fieldValue: String? =
            BindingResolver.resolveBindings(
                field,
                getApplication(),
                oneControl.url
            )?.takeIf { it.isNotBlank() }
        var fieldUri = fieldValue?.let { Uri.parse(it) }
        // The URI comes from the connection's metadata, not from this view model's filtered copy,
        // so the match reflects what the session currently has loaded.
        val mediaUri = mediaSessionConnection.metadata.value
            ?.bundle?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
            ?.let { Uri.parse(it) }
        liveData.value = when (fieldUri == mediaUri) {
            true -> state
            else -> null  // Clear it if not applicable
        }
    }

    /**
     * A negative or missing duration, or a missing position, leaves the previous remaining time in
     * place.
     */
    private fun computeRemainingTime(
        liveData: MutableLiveData<Long>,
        duration: Long?,
        position: Long?
    ) {
        if (duration != null && duration >= 0 && position != null) {
            liveData.value = duration - position
        }
    }

    /**
     * Returns Long? despite the declared type, so metadata without a duration key maps to null.
     */
    private object DurationMapper : Function<MediaMetadataCompat, Long> {
        override fun apply(mediaMetadata: MediaMetadataCompat): Long? {
            return if (mediaMetadata.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
                mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
            } else {
                null
            }
        }
    }

    /**
     * Each observer below re-runs its update with the value that changed and the current value of
     * the other input, so a change from either source re-evaluates the filter.
     */
    private class PlaybackObserver(
        private val liveData: MediatorLiveData<PlaybackStateCompat>,
        private val viewModel: PlaybackViewModel
    ) : Observer<PlaybackStateCompat> {
        override fun onChanged(state: PlaybackStateCompat?) {
            viewModel.updatePlaybackState(liveData, viewModel.currentItem.value, state)
        }
    }

    private class ItemPlaybackObserver(
        private val liveData: MediatorLiveData<PlaybackStateCompat>,
        private val viewModel: PlaybackViewModel
    ) : Observer<ViewModelFields> {
        override fun onChanged(field: ViewModelFields?) {
            viewModel.updatePlaybackState(
                liveData, field, viewModel.mediaSessionConnection.playbackState.value
            )
        }
    }

    private class MetadataObserver(
        private val liveData: MediatorLiveData<MediaMetadataCompat>,
        private val viewModel: PlaybackViewModel
    ) : Observer<MediaMetadataCompat> {
        override fun onChanged(state: MediaMetadataCompat?) {
            viewModel.updateMetadata(liveData, viewModel.currentItem.value, state)
        }
    }

    private class ItemObserver(
        private val liveData: MediatorLiveData<MediaMetadataCompat>,
        private val viewModel: PlaybackViewModel
    ) : Observer<ViewModelFields> {
        override fun onChanged(field: ViewModelFields?) {
            viewModel.updateMetadata(
                liveData, field, viewModel.mediaSessionConnection.metadata.value
            )
        }
    }

    private class DurationObserver(
        private val mediaLive: MediatorLiveData<Long>,
        private val viewModel: PlaybackViewModel
    ) : Observer<Long> {
        override fun onChanged(duration: Long?) {
            viewModel.computeRemainingTime(mediaLive, duration, viewModel.position.value)
        }
    }

    private class PositionObserver(
        private val mediaLive: MediatorLiveData<Long>,
        private val viewModel: PlaybackViewModel
    ) : Observer<Long> {
        override fun onChanged(position: Long?) {
            viewModel.computeRemainingTime(mediaLive, viewModel.duration.value, position)
        }
    }

    private class PlayingObserver(
        private val mediaLive: MediatorLiveData<Boolean?>
    ) : Observer<PlaybackStateCompat> {
        override fun onChanged(state: PlaybackStateCompat?) {
            // Buffering is treated as playing; a null state yields null rather than false.
            val playing = state?.let {
                it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING
            }
            if (mediaLive.value != playing) {
                mediaLive.value = playing
            }
        }
    }

    private class BufferingObserver(
        private val liveData: MediatorLiveData<Boolean>
    ) : Observer<PlaybackStateCompat> {
        override fun onChanged(state: PlaybackStateCompat?) {
            // States carrying the "ByMe" extra are ignored
            val buffer =
                when (state?.extras?.containsKey("ByMe") ?: false) {
                    // Returning here leaves the previous buffering value untouched instead of
                    // writing false.
                    true -> return
                    else -> (state != null) &&
                            (state.state == PlaybackStateCompat.STATE_BUFFERING)
                }
            if (liveData.value != buffer) {
                liveData.value = buffer
            }
        }
    }

    /**
     * Resolved URI of the current item; null when there is no item or the binding resolves blank.
     */
    fun togglePlayback() {
        var currentUri: Uri? = currentItem.value?.let {
            BindingResolver.resolveBindings(
                it,
                getApplication(),
                oneControl.url
            )?.takeIf { it.isNotBlank() }?.let { Uri.parse(it) }
        }


        // Prepared means the session already holds this item's URI; when both sides are null, they
        // also count as equal.
        val prepared = (mediaSessionConnection.metadata.value?.bundle?.getString(
            MediaMetadataCompat.METADATA_KEY_MEDIA_URI
        )
            ?.let { uri -> Uri.parse(uri) }
                == currentUri)
        // Needs the connection to have completed, since transportControls reads the controller
        // created on connect.
        mediaSessionConnection.transportControls.apply {
            // For a prepared item, pause if it is playing or buffering. Otherwise play only when
            // ACTION_PLAY is advertised, or when ACTION_PLAY_PAUSE is advertised while paused.
            // With no known state, nothing is sent.
            if (prepared) {
                mediaSessionConnection.playbackState.value?.let { state ->
                    if (state.state == PlaybackStateCompat.STATE_BUFFERING || state.state == PlaybackStateCompat.STATE_PLAYING) {
                        pause()
                    } else if ((state.actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
                        (state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                                && state.state == PlaybackStateCompat.STATE_PAUSED)
                    ) {
                        play()
                    }
                }
            } else {
                // If the item is not prepared, load it by URI through the session; with no item or
                // a blank binding, no command is sent.
                currentItem.value?.let { field ->
                    BindingResolver.resolveBindings(
                        field,
                        getApplication(),
                        oneControl.url
                    )?.takeIf { it.isNotBlank() }?.let {
                        Uri.parse(it)
                    }
                }?.let { uri ->
                    playFromUri(uri, null)
                }
            }
        }
    }

    fun seekTo(position: Int) {
        // Takes whole seconds and converts them to the milliseconds transport controls expect; for
        // example, 30 becomes 30000.
        mediaSessionConnection.transportControls.seekTo(position * 1000L)
    }
}
