/*
 * Stand-in for ExoPlayer's media-session extension (com.google.android.exoplayer2.ext.mediasession),
 * which isn't served at a version that fits the ExoPlayer 2.14 core here. This small working
 * replacement has only the members the app calls.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.List;

/**
 * Connects a MediaSessionCompat to a Player: session commands go to the player (through a
 * ControlDispatcher), prepare/play-from requests and custom commands to the PlaybackPreparer, queue
 * skips to the QueueNavigator; the session's playback state and metadata follow the player.
 */
public final class MediaSessionConnector {

    /** Receives custom commands sent to the session. */
    public interface CommandReceiver {
        boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras, ResultReceiver cb);
    }

    /** Prepares media for the player on request of the session. */
    public interface PlaybackPreparer extends CommandReceiver {
        long ACTIONS = PlaybackStateCompat.ACTION_PREPARE | PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH | PlaybackStateCompat.ACTION_PREPARE_FROM_URI
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                | PlaybackStateCompat.ACTION_PLAY_FROM_URI;

        long getSupportedPrepareActions();

        void onPrepare(boolean playWhenReady);

        void onPrepareFromMediaId(String mediaId, boolean playWhenReady, Bundle extras);

        void onPrepareFromSearch(String query, boolean playWhenReady, Bundle extras);

        void onPrepareFromUri(Uri uri, boolean playWhenReady, Bundle extras);
    }

    /** Handles queue navigation and publishes the queue. */
    public interface QueueNavigator extends CommandReceiver {
        long ACTIONS = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;

        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher);

        void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id);

        void onSkipToNext(Player player, ControlDispatcher controlDispatcher);
    }

    /**
     * The library's base actions also include setting shuffle and repeat mode; this stub neither
     * advertises them nor handles those session commands.
     */
    private static final long BASE_PLAYBACK_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final SessionCallback sessionCallback = new SessionCallback();
    private final PlayerListener playerListener = new PlayerListener();
    private Player player;
    private PlaybackPreparer playbackPreparer;
    private QueueNavigator queueNavigator;

    /**
     * Unlike the library, whose constructor already registers its session callback, this stub sets
     * no callback until setPlayer receives a player.
     */
    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Sets the player the session controls (null detaches it); session callbacks run on its looper. */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            mediaSession.setCallback(sessionCallback, new Handler(player.getApplicationLooper()));
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
        } else {
            // Detaching clears the session callback, so session commands go nowhere; the library
            // keeps its callback and ignores commands while it has no player.
            mediaSession.setCallback(null);
        }
        invalidate();
    }

    public void setPlaybackPreparer(PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
        invalidate();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        if (player != null && queueNavigator != null) {
            queueNavigator.onTimelineChanged(player);
        }
        invalidate();
    }

    /** Publishes the player's current state, then metadata for the active queue item. */
    private void invalidate() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            mediaSession.setPlaybackState(builder.setState(PlaybackStateCompat.STATE_NONE, 0, 0f).build());
            mediaSession.setMetadata(new MediaMetadataCompat.Builder().build());
            return;
        }
        ExoPlaybackException error = player.getPlayerError();
        int state;
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_READY:
                state = player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateCompat.STATE_STOPPED;
                break;
            default:
                state = error != null ? PlaybackStateCompat.STATE_ERROR : PlaybackStateCompat.STATE_NONE;
        }
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error.getMessage());
        }
        long actions = BASE_PLAYBACK_ACTIONS;
        if (!player.getCurrentTimeline().isEmpty() && !player.isPlayingAd() && player.isCurrentWindowSeekable()) {
            actions |= PlaybackStateCompat.ACTION_SEEK_TO;
            if (controlDispatcher.isFastForwardEnabled()) actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
            if (controlDispatcher.isRewindEnabled()) actions |= PlaybackStateCompat.ACTION_REWIND;
        }
        if (playbackPreparer != null) {
            actions |= PlaybackPreparer.ACTIONS & playbackPreparer.getSupportedPrepareActions();
        }
        long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;
        if (queueNavigator != null) {
            actions |= QueueNavigator.ACTIONS & queueNavigator.getSupportedQueueNavigatorActions(player);
            activeQueueItemId = queueNavigator.getActiveQueueItemId(player);
        }
        float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
        mediaSession.setPlaybackState(builder.setActions(actions)
                .setActiveQueueItemId(activeQueueItemId)
                .setBufferedPosition(player.getBufferedPosition())
                .setState(state, player.getCurrentPosition(), speed)
                .build());

        // Metadata comes from the published queue item whose id is active; the library's default
        // metadata also copies that item's subtitle, description, icon and extras, while this stub
        // copies only title, media id and URI.
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
        if (!player.getCurrentTimeline().isEmpty()) {
            metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                    player.isCurrentWindowDynamic() || player.getDuration() == C.TIME_UNSET ? -1 : player.getDuration());
            List<MediaSessionCompat.QueueItem> queue = mediaSession.getController().getQueue();
            for (int i = 0; queue != null && i < queue.size(); i++) {
                if (queue.get(i).getQueueId() != activeQueueItemId) continue;
                MediaDescriptionCompat description = queue.get(i).getDescription();
                if (description.getTitle() != null) metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, String.valueOf(description.getTitle()));
                if (description.getMediaId() != null) metadata.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, description.getMediaId());
                if (description.getMediaUri() != null) metadata.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, String.valueOf(description.getMediaUri()));
                break;
            }
        }
        mediaSession.setMetadata(metadata.build());
    }

    private boolean canPrepare(long action) {
        return player != null && playbackPreparer != null && (playbackPreparer.getSupportedPrepareActions() & action) != 0;
    }

    private final class PlayerListener implements Player.EventListener {
        @Override
        public void onEvents(Player ignored, Player.Events events) {
            if (player == null) return;
            if (queueNavigator != null && events.contains(Player.EVENT_TIMELINE_CHANGED)) {
                queueNavigator.onTimelineChanged(player);
            } else if (queueNavigator != null && events.contains(Player.EVENT_POSITION_DISCONTINUITY)) {
                queueNavigator.onCurrentWindowIndexChanged(player);
            }
            if (events.containsAny(Player.EVENT_TIMELINE_CHANGED, Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED, Player.EVENT_PLAYER_ERROR)) {
                invalidate();
            }
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (player == null) return;
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                if (playbackPreparer != null) playbackPreparer.onPrepare(true);
                else controlDispatcher.dispatchPrepare(player);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (player != null) controlDispatcher.dispatchSetPlayWhenReady(player, false);
        }

        @Override
        public void onStop() {
            if (player != null) controlDispatcher.dispatchStop(player, true);
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (player != null) controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
        }

        @Override
        public void onFastForward() {
            if (player != null) controlDispatcher.dispatchFastForward(player);
        }

        @Override
        public void onRewind() {
            if (player != null) controlDispatcher.dispatchRewind(player);
        }

        @Override
        public void onSkipToNext() {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToNext(player, controlDispatcher);
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToPrevious(player, controlDispatcher);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToQueueItem(player, controlDispatcher, id);
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            if (player == null) return;
            if (playbackPreparer != null && playbackPreparer.onCommand(player, controlDispatcher, command, extras, cb)) return;
            if (queueNavigator != null) queueNavigator.onCommand(player, controlDispatcher, command, extras, cb);
        }

        @Override
        public void onPrepare() {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE)) playbackPreparer.onPrepare(false);
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID)) playbackPreparer.onPrepareFromMediaId(mediaId, false, extras);
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)) playbackPreparer.onPrepareFromSearch(query, false, extras);
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PREPARE_FROM_URI)) playbackPreparer.onPrepareFromUri(uri, false, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)) playbackPreparer.onPrepareFromMediaId(mediaId, true, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH)) playbackPreparer.onPrepareFromSearch(query, true, extras);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            if (canPrepare(PlaybackStateCompat.ACTION_PLAY_FROM_URI)) playbackPreparer.onPrepareFromUri(uri, true, extras);
        }
    }
}
