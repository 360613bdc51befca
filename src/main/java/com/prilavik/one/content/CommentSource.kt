package com.prilavik.one.content

/**
 * Indicates the source of a comment.
 */
enum class CommentSource {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes any ordinal-based
     * value.
     */
    Default,
    /* Comment is on the user's own card */
    CommentOnMyCard,
    /* Comment follows the user's own comment */
    CommentAfterMyComment,
    /* Chat Message */
    ChatMessage,
    Mention,
}
