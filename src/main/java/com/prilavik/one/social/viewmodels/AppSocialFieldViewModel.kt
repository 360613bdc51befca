/*
 * Holds the social state of one app card (comments with their replies, card likes, and the counts
 * for each) as LiveData and plain fields, and keeps it in step with SocialRepository.
 * loadSocialMetadata must run after appViewModel is set: it reads the card id and counts from the
 * "SocialMetadata" field, and most public methods return silently until socialId is initialized.
 * Each mutation follows the same pattern: change the local lists and counts at once, report
 * success, then launch the repository call in viewModelScope and undo the change if it fails. The
 * private helpers at the end do the list edits and return the index they touched, so callers can
 * tell a list view which row changed. Comment and like counts are also written back into
 * SocialMetadata so the stored field matches what is shown.
 */
package com.prilavik.one.social.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.briribex.one.engine.controls.layout.SocialControl
import com.briribex.one.engine.microapps.appdata.ViewModelFields
import com.briribex.one.engine.microapps.appdata.setFieldValue
import com.briribex.one.profile.models.R
import com.briribex.one.utils.localeInfo
import com.prilavik.one.features.UserData
import com.prilavik.one.image.viewmodel.MessageDispatcher
import com.prilavik.one.social.dataaccess.SocialRepository
import com.prilavik.one.social.models.Comment
import com.prilavik.one.social.models.Like
import com.prilavik.one.social.models.SocialUser
import com.prilavik.one.telemetry.SocialTelemetryTracker
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * ViewModel for a social field in an AppView.
 * Manages social interaction state (comments, likes, translations) for app card elements.
 */
class AppSocialFieldViewModel(private val socialControl: SocialControl) : ViewModel() {

    // ── State ──
    lateinit var appViewModel: ViewModelFields
    /**
     * Set only by loadSocialMetadata; each public method that needs it checks isInitialized and
     * returns without calling any callback when it is unset.
     */
    lateinit var socialId: String
    /**
     * Becomes true only after translateCommentsAndReplies has finished every reply job; nothing
     * here sets it back to false.
     */
    var translated = false
    /**
     * Set by loadCommentsAndReplies when any comment or reply is in a language other than
     * localeInfo.language; it is never reset here.
     */
    var hasForeignComments = false

    // ── Observable data ──
    val comments = MutableLiveData<MutableList<Comment>>(ArrayList())
    /**
     * Tracked apart from comments.value because it comes from metadata before any comments are
     * loaded; loadCommentsAndReplies skips the fetch while it is zero and replaces it with the
     * loaded list size.
     */
    val commentsCount = MutableLiveData(0)
    val cardLikes = MutableLiveData<MutableList<Like>>(ArrayList())
    /**
     * The !! reads of these values below rely on their non-null initial values; loadCardLikes
     * overwrites likesCount with the number of likes actually fetched.
     */
    val likesCount = MutableLiveData(0)
    val likedByUser = MutableLiveData(false)

    // ── Telemetry ──
    val actionState = SocialTelemetryTracker()

    // ── Translation ──

    fun translateCommentsAndReplies(
        locale: String,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        if (!this::socialId.isInitialized) return

        viewModelScope.launch {
            // A null result counts as failure: the failure callback runs and the comments keep
            // their current text.
            val translations = SocialRepository.translateComments(socialId, locale)
                ?: run { failure?.invoke(); return@launch }

            val commentList = comments.value ?: return@launch

            // Translations are keyed by comment id; a comment whose id is missing falls back to
            // its original body.
            applyTranslations(commentList, translations)

            // Translate replies concurrently
            val replyJobs = commentList
                .filter { it.repliesCount > 0 }
                .map { comment ->
                    async {
                        // A comment whose replies are not loaded, or whose reply translation
                        // fails, is skipped without error, so success still fires.
                        val replies = comment.replies ?: return@async
                        val replyTranslations = SocialRepository.translateReplies(socialId, locale, comment.id)
                            ?: return@async
                        applyTranslations(replies, replyTranslations)
                    }
                }

            // Waits for every reply job before marking the list translated; success runs even if
            // some reply translations were skipped.
            replyJobs.forEach { it.await() }

            translated = true
            success?.invoke()
        }
    }

    // ── Comment Like ──

    /**
     * Toggle a like on a comment (or reply). Optimistically updates UI.
     */
    fun updateCommentLikeStatus(
        comment: Comment,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        // These values are captured so the optimistic change can be undone exactly if the server
        // call fails.
        val prevCount = comment.likesCount
        val prevLiked = comment.hasLiked
        val nextLiked = !prevLiked

        // Optimistic update
        comment.hasLiked = nextLiked
        // Liking adds a Like for the current user; unliking removes the most recent Like whose
        // user id matches the current user.
        if (nextLiked) {
            comment.likesCount = prevCount + 1
            addCurrentUserLike(comment)
        } else {
            comment.likesCount = prevCount - 1
            removeCurrentUserLike(comment)
        }

        // Success is reported before the server answers, so the UI shows the new state at once.
        success?.invoke()

        viewModelScope.launch {
            // comment.hasLiked already holds the flipped value, so this requests the new state,
            // not the old one.
            val result = SocialRepository.toggleCommentLike(comment.id, comment.hasLiked)

            // On failure every captured value is restored: for example 5 likes and not liked
            // becomes 6 and liked, then goes back to 5 and not liked with the added Like removed
            // again.
            if (!result) {
                actionState.onLikeButtonTap(false)
                // Revert
                comment.hasLiked = prevLiked
                comment.likesCount = prevCount
                if (prevLiked) {
                    addCurrentUserLike(comment)
                } else {
                    removeCurrentUserLike(comment)
                }
                failure?.invoke()
            } else {
                actionState.onLikeButtonTap(true)
            }
        }
    }

    // ── Metadata persistence ──

    private fun saveCommentsCount(count: Int) {
        // The metadata field may hold either a JSONObject or nested ViewModelFields, and both
        // forms are written; any other value is left unchanged.
        val socialJson = appViewModel.getOrCreateField("SocialMetadata", true)?.internalValue
        if (socialJson is JSONObject) {
            socialJson.put("CommentsCount", count)
        } else if (socialJson is ViewModelFields) {
            socialJson.setFieldValue("CommentsCount", count)
        }
    }

    /**
     * Written with the same two-form check as saveCommentsCount, so the like count and the flag
     * always change together.
     */
    private fun saveLikeState(likesCount: Int, likedByUser: Boolean) {
        val socialJson = appViewModel.getOrCreateField("SocialMetadata", true)?.internalValue
        if (socialJson is JSONObject) {
            socialJson.put("LikesCount", likesCount)
            socialJson.put("LikedByUser", likedByUser)
        } else if (socialJson is ViewModelFields) {
            socialJson.setFieldValue("LikesCount", likesCount)
            socialJson.setFieldValue("LikedByUser", likedByUser)
        }
    }

    // ── Card Like ──

    fun updateLikeCount(
        success: ((Int) -> Unit)?,
        failure: ((Int) -> Unit)?
    ) {
        if (!this::socialId.isInitialized) return

        // The toggle is computed from the current flag: 4 likes and liked becomes 3 and not liked,
        // and 4 and not liked becomes 5 and liked.
        val prevCount = likesCount.value!!
        val prevLiked = likedByUser.value!!
        val newCount = if (prevLiked) prevCount - 1 else prevCount + 1

        // Optimistic update
        likesCount.value = newCount
        likedByUser.value = !prevLiked

        // Only Full mode keeps a per-user card like list. There, success gets the index of the
        // added like and failure gets the index of the removed one, so failure here means a
        // removal, not an error. A -1 from the helpers means no match and no callback. Other modes
        // always report index 0.
        if (socialControl.displayMode == SocialControl.DisplayMode.Full) {
            if (prevLiked) {
                val removeAt = removeCurrentUserCardLike()
                if (removeAt != -1) failure?.invoke(removeAt)
            } else {
                val addAt = addCurrentUserCardLike()
                if (addAt != -1) success?.invoke(addAt)
            }
        } else {
            if (prevLiked) {
                failure?.invoke(0)
            } else {
                success?.invoke(0)
            }
        }

        // Saved before the server call so the stored metadata matches the optimistic state; it is
        // saved again with the old values if the call fails.
        saveLikeState(newCount, !prevLiked)

        viewModelScope.launch {
            val result = SocialRepository.toggleCardLike(socialId, !prevLiked)

            // On failure the count, flag and metadata are restored, and in Full mode the list edit
            // is undone by the opposite helper, which reuses success or failure to report the
            // changed index.
            if (!result) {
                actionState.onLikeButtonTap(false)
                likesCount.value = prevCount
                likedByUser.value = prevLiked
                saveLikeState(prevCount, prevLiked)

                if (socialControl.displayMode == SocialControl.DisplayMode.Full) {
                    if (prevLiked) {
                        val addAt = addCurrentUserCardLike()
                        if (addAt != -1) success?.invoke(addAt)
                    } else {
                        val removeAt = removeCurrentUserCardLike()
                        if (removeAt != -1) failure?.invoke(removeAt)
                    }
                }
            } else {
                actionState.onLikeButtonTap(true)
            }
        }
    }

    // ── Delete Comment ──

    fun deleteComment(
        comment: Comment,
        pos: Int,
        success: (() -> Unit)?,
        failure: (() -> Unit)?
    ) {
        if (!this::socialId.isInitialized) return

        // Optimistic removal
        if (comment.hasNoReplies()) {
            val parent = comment.parentComment as Comment
            removeReply(parent, pos)
            parent.repliesCount -= 1
        } else {
            removeCommentAt(pos)
            commentsCount.value = commentsCount.value!! - 1
            saveCommentsCount(commentsCount.value!!)
        }

        // Success is reported right after the local removal and before the server answers.
        success?.invoke()

        viewModelScope.launch {
            val result = SocialRepository.deleteComment(comment.id)

            // The restore inserts the comment back at the same pos and reverses the count change
            // made above.
            if (!result) {
                // Restore
                if (comment.hasNoReplies()) {
                    insertReply(comment.parentComment as Comment, comment, pos)
                    val parent = comment.parentComment!!
                    parent.repliesCount += 1
                } else {
                    insertComment(comment, pos)
                    commentsCount.value = commentsCount.value!! + 1
                    saveCommentsCount(commentsCount.value!!)
                }
                failure?.invoke()

                // Choosing Yes calls deleteComment again, which repeats the optimistic removal
                // before retrying the server call.
                MessageDispatcher.showAlertResources(
                    R.string.Error_Oops, R.string.Error_DeletingComment_Message,
                    R.string.Yes, { deleteComment(comment, pos, success, failure) },
                    R.string.No, { }, dismissAction = { }
                )
            }
        }
    }

    // ── Comment likes ──

    fun getCommentLikes(comment: Comment, success: ((List<Like>) -> Unit)?) {
        // The fetch is skipped when the local likes already match the count, for example 0 likes
        // and a count of 0, or a list that is already fully loaded.
        if (comment.likes.size == comment.likesCount) return

        viewModelScope.launch {
            val users = SocialRepository.getCommentLikes(comment.id)

            // On a failed fetch the success callback is not called; the alert offers a retry of
            // the whole fetch.
            if (users == null) {
                MessageDispatcher.showAlertResources(
                    R.string.Error_Oops, R.string.Error_FetchingComments_Message,
                    R.string.Yes, { getCommentLikes(comment, success) },
                    R.string.No, { }, dismissAction = { }
                )
                return@launch
            }

            comment.likes = users.toMutableList()
            success?.invoke(users)
        }
    }

    fun loadCardLikes() {
        // Nothing is fetched when the card has no likes or no socialId.
        if (likesCount.value!! <= 0 || !this::socialId.isInitialized) return

        viewModelScope.launch {
            val likes = SocialRepository.getCardLikes(socialId)

            if (likes == null) {
                MessageDispatcher.showAlertResources(
                    R.string.Error_Oops, R.string.Social_LoadingLikesFailed,
                    R.string.Yes, { loadCardLikes() },
                    R.string.No, { }, dismissAction = { }
                )
                return@launch
            }

            cardLikes.value = likes.toMutableList()
            // The count is replaced by the number of likes the server returned, so it can differ
            // from the value read from metadata.
            likesCount.value = likes.size
        }
    }

    // ── Load Comments + Replies ──

    fun loadCommentsAndReplies(
        successIndividual: ((Int) -> Unit)?,
        successFinal: (() -> Unit)?
    ) {
        // Skipped when metadata reports no comments, so an empty card makes no repository call.
        if (commentsCount.value!! <= 0 || !this::socialId.isInitialized) return

        viewModelScope.launch {
            val loadedComments = SocialRepository.getCardComments(socialId)

            if (loadedComments == null) {
                MessageDispatcher.showAlertResources(
                    R.string.Error_Oops, R.string.Error_LoadingComments_Message,
                    R.string.Yes, { loadCommentsAndReplies(successIndividual, successFinal) },
                    R.string.No, { }, dismissAction = { }
                )
                return@launch
            }

            comments.value = loadedComments.toMutableList()
            commentsCount.value = loadedComments.size

            // mapIndexedNotNull keeps a Deferred only for comments that report replies and yields
            // null for the rest, so replyJobs holds just the reply fetches; index is the comment's
            // position in the loaded list.
            val replyJobs = loadedComments.mapIndexedNotNull { index, comment ->
                if (comment.languageCode != null && comment.languageCode != localeInfo.language) {
                    // A top-level comment with a null languageCode does not count as foreign.
                    hasForeignComments = true
                }

                if (comment.repliesCount > 0) {
                    async {
                        val replies = SocialRepository.getCommentReplies(comment.id)

                        // If the reply fetch fails, the comment keeps no replies and no alert is
                        // shown.
                        if (replies != null) {
                            // Each reply is linked to its parent comment and has its own replies
                            // cleared. successIndividual runs once per reply with the parent's
                            // index, so a comment with 3 replies triggers it 3 times. A reply's
                            // languageCode is compared without a null check, so a null code counts
                            // as foreign.
                            replies.forEach { reply ->
                                reply.replies = null
                                reply.parentComment = comment
                                comment.replies = replies.toMutableList()

                                if (reply.languageCode != localeInfo.language) {
                                    hasForeignComments = true
                                }

                                successIndividual?.invoke(index)
                            }
                        }
                    }
                } else null
            }

            // successFinal runs after all reply fetches end, whether or not they succeeded.
            replyJobs.forEach { it.await() }
            successFinal?.invoke()
        }
    }

    // ── Social Metadata ──

    fun loadSocialMetadata() {
        // Without appViewModel this returns before socialId is set, so the other public methods
        // stay inactive.
        if (!this::appViewModel.isInitialized) return

        val socialJsonObject = appViewModel.getOrCreateField("SocialMetadata", true)?.internalValue

        // In JSONObject form, getString and getInt throw JSONException if CardId, LikesCount or
        // CommentsCount is missing; LikedByUser is optional and defaults to false.
        if (socialJsonObject is JSONObject) {
            socialId = socialJsonObject.getString("CardId")
            likedByUser.value = socialJsonObject.optBoolean("LikedByUser")
            likesCount.value = socialJsonObject.getInt("LikesCount")
            commentsCount.value = socialJsonObject.getInt("CommentsCount")
        } else if (socialJsonObject is ViewModelFields) {
            // In ViewModelFields form, a missing CardId returns early and leaves socialId unset;
            // the other keys are optional and leave the current values as they are.
            socialId = (socialJsonObject.getField("CardId")?.internalValue ?: return) as String
            (socialJsonObject.getField("LikedByUser")?.internalValue as Boolean?)?.let { likedByUser.value = it }
            (socialJsonObject.getField("LikesCount")?.internalValue as Int?)?.let { likesCount.value = it }
            (socialJsonObject.getField("CommentsCount")?.internalValue as Int?)?.let { commentsCount.value = it }
        }
    }

    // ── Post Comment ──

    fun postCommentOnCard(
        commentBody: String,
        success: ((Int) -> Unit)?,
        failure: ((Int) -> Unit)?
    ) {
        if (!this::socialId.isInitialized) return

        val comment = Comment.createNew(commentBody)
        // The new comment is appended at the end; its index is passed to success and used again to
        // remove it if posting fails.
        val index = insertComment(comment, comments.value!!.size)
        val count = commentsCount.value!!

        commentsCount.value = count + 1
        saveCommentsCount(count + 1)

        success?.invoke(index)

        viewModelScope.launch {
            val commentId = SocialRepository.postComment(socialId, commentBody)

            if (commentId != null) {
                // The locally created comment receives the server id, so later likes and deletes
                // refer to the right comment.
                comment.id = commentId
                actionState.onSendComment(true)
            } else {
                actionState.onSendComment(false)
                // The comment is removed by the index captured at insert, and the count and
                // metadata go back to the value from before posting.
                removeCommentAt(index)
                commentsCount.value = count
                saveCommentsCount(count)
                failure?.invoke(index)
            }
        }
    }

    // ── Post Reply ──

    fun postReplyOnComment(replyBody: String, commentIndex: Int) {
        if (!this::socialId.isInitialized) return

        // The ?: only covers a null list; an out-of-range commentIndex makes get throw.
        val parentComment = comments.value?.get(commentIndex) ?: return

        val reply = Comment.createReply(replyBody, parentComment)
        // The reply is appended at the end of the parent's replies, which must already be
        // non-null.
        val insertAt = insertReply(parentComment, reply, parentComment.replies!!.size)
        parentComment.repliesCount += 1

        // No callbacks are reported here; a failure undoes the reply and offers a retry that
        // creates and inserts a fresh reply.
        viewModelScope.launch {
            val replyId = SocialRepository.postReplyOnComment(replyBody, parentComment.id)

            if (replyId != null) {
                reply.id = replyId
                actionState.onSendComment(true)
            } else {
                actionState.onSendComment(false)
                removeReply(parentComment, insertAt)
                parentComment.repliesCount -= 1

                MessageDispatcher.showAlertResources(
                    R.string.Error_Oops, R.string.Social_ReplayFailed_Message,
                    R.string.Yes, { postReplyOnComment(replyBody, commentIndex) },
                    R.string.No, { }, dismissAction = { }
                )
            }
        }
    }

    // ── List mutation helpers ──

    private fun addCurrentUserCardLike(): Int {
        val currentUser = UserData
        // Every UserData field used here must be non-null, or the !! throws.
        val newLike = Like(user = SocialUser(currentUser.oneUserId!!, currentUser.fullName!!, currentUser.imageUrl!!))
        cardLikes.value?.add(newLike)
        // This is the new like's index, so with 3 likes the new like sits at index 3 and 3
        // is returned.
        return cardLikes.value!!.size - 1
    }

    private fun addCurrentUserLike(comment: Comment) {
        val currentUser = UserData
        val newLike = Like(user = SocialUser(currentUser.oneUserId!!, currentUser.fullName!!, currentUser.imageUrl!!))
        comment.likes.add(newLike)
    }

    /**
     * Falls back to the original body, then to an empty string when both the translation and the
     * body are null.
     */
    private fun applyTranslations(items: List<Comment>, translations: Map<Long, String>) {
        items.forEach { item ->
            item.localizedCommentBody = translations[item.id] ?: item.commentBody ?: ""
        }
    }

    /**
     * Searches from the end so the most recent like by the current user is removed, and returns
     * its index, or -1 when there is no match or no list.
     */
    private fun removeCurrentUserCardLike(): Int {
        val likes = cardLikes.value ?: return -1

        for (i in likes.size - 1 downTo 0) {
            if (likes[i].user.userId == UserData.oneUserId) {
                likes.removeAt(i)
                return i
            }
        }

        return -1
    }

    private fun removeCurrentUserLike(comment: Comment) {
        val likes = comment.likes
        for (i in likes.size - 1 downTo 0) {
            if (likes[i].user.userId == UserData.oneUserId) {
                likes.removeAt(i)
                return
            }
        }
    }

    /**
     * An out-of-range pos is ignored, but replies itself must be non-null.
     */
    private fun removeReply(comment: Comment, pos: Int) {
        val replies = comment.replies
        if (pos >= 0 && pos < replies!!.size) {
            replies.removeAt(pos)
        }
    }

    private fun removeCommentAt(pos: Int) {
        val list = comments.value ?: return
        if (pos >= 0 && pos < list.size) {
            list.removeAt(pos)
        }
    }

    /**
     * There is no bounds check, so a pos greater than the size throws; the return value is pos, or
     * -1 only when the list is null.
     */
    private fun insertComment(comment: Comment, pos: Int): Int {
        val list = comments.value ?: return -1
        list.add(pos, comment)
        return pos
    }

    /**
     * Returns pos even when replies is null and nothing was inserted.
     */
    private fun insertReply(comment: Comment, reply: Comment, pos: Int): Int {
        comment.replies?.add(pos, reply)
        return pos
    }
}
