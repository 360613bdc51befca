/*
 * Stand-in for ExoPlayer's media-session extension (com.google.android.exoplayer2.ext.mediasession),
 * which isn't served at a version that fits the ExoPlayer 2.14 core here. This small working
 * replacement has only the members the app calls.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes the player's timeline windows as the session's queue (queue id = window index), with
 * descriptions from getMediaDescription, and maps queue skips to the player's windows.
 */
public abstract class TimelineQueueNavigator implements MediaSessionConnector.QueueNavigator {

    private final MediaSessionCompat mediaSession;
    private final Timeline.Window window = new Timeline.Window();
    private long activeQueueItemId = MediaSessionCompat.QueueItem.UNKNOWN_ID;

    public TimelineQueueNavigator(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /** Description of the window at windowIndex, shown as that queue item. */
    public abstract MediaDescriptionCompat getMediaDescription(Player player, int windowIndex);

    @Override
    public long getSupportedQueueNavigatorActions(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) return 0;
        timeline.getWindow(player.getCurrentWindowIndex(), window);
        long actions = 0;
        if (timeline.getWindowCount() > 1) actions |= PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM;
        if (window.isSeekable || !window.isLive() || player.hasPrevious()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        if ((window.isLive() && window.isDynamic) || player.hasNext()) actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        return actions;
    }

    @Override
    public void onTimelineChanged(Player player) {
        Timeline timeline = player.getCurrentTimeline();
        List<MediaSessionCompat.QueueItem> queue = new ArrayList<>();
        // Every window becomes a queue item; the library's TimelineQueueNavigator publishes at
        // most a bounded run of items (ten by default) around the current window and republishes
        // it as the current window moves, which onCurrentWindowIndexChanged here never does.
        for (int i = 0; i < timeline.getWindowCount(); i++) {
            queue.add(new MediaSessionCompat.QueueItem(getMediaDescription(player, i), i));
        }
        mediaSession.setQueue(queue);
        activeQueueItemId = timeline.isEmpty() ? MediaSessionCompat.QueueItem.UNKNOWN_ID : player.getCurrentWindowIndex();
    }

    @Override
    public void onCurrentWindowIndexChanged(Player player) {
        if (!player.getCurrentTimeline().isEmpty()) activeQueueItemId = player.getCurrentWindowIndex();
    }

    @Override
    public long getActiveQueueItemId(Player player) {
        return activeQueueItemId;
    }

    @Override
    public void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher) {
        controlDispatcher.dispatchPrevious(player);
    }

    @Override
    public void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id) {
        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty() || player.isPlayingAd()) return;
        if (id >= 0 && id < timeline.getWindowCount()) controlDispatcher.dispatchSeekTo(player, (int) id, C.TIME_UNSET);
    }

    @Override
    public void onSkipToNext(Player player, ControlDispatcher controlDispatcher) {
        controlDispatcher.dispatchNext(player);
    }

    @Override
    public boolean onCommand(Player player, ControlDispatcher controlDispatcher, String command, Bundle extras, ResultReceiver cb) {
        return false;
    }
}
