/*
 * Two values that tell a comment apart from a reply.
 */
package com.prilavik.one.views

enum class CommentOrReply {
    COMMENT, REPLY;
}
