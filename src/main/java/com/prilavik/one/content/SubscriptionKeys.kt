/*
 * Builds each source's subscription path from its CommentSource ordinal, so reordering that enum
 * changes these paths.
 */
package com.prilavik.one.content

val commentOnMyCardKey: String = String.format("profile/subscribe/%d/2", CommentSource.CommentOnMyCard.ordinal)

val chatMessageKey: String = String.format("profile/subscribe/%d/2", CommentSource.ChatMessage.ordinal)

val mentionKey: String = String.format("profile/subscribe/%d/2", CommentSource.Mention.ordinal)
