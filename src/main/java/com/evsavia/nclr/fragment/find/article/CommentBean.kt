/*
 * Holds one comment's text, author details, backUser fields and createTime string.
 */
package com.evsavia.nclr.fragment.find.article

import java.io.Serializable

/**
 * secondCommnt holds more CommentBean items, so comments can nest as a tree.
 */
data class CommentBean(
    var userId: String,
    var content: String,
    var avatar: String,
    var commentId: String,
    var backUserId: String,
    var backUserName: String,
    var nickname: String,
    var createTime: String,
    var secondCommnt: List<CommentBean>
) : Serializable
