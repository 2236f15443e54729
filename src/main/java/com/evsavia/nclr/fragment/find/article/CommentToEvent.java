package com.evsavia.nclr.fragment.find.article;

/**
 * Comment request to the article page. Type 1 replies to a comment: getFromType() is the comment
 * replied to (backCommentId) and getBackId() its author (backUserId). Type 2 means a comment was
 * posted and the list reloads.
 */
public class CommentToEvent {

    private final int type;
    private final String fromType;
    private final String backId;

    public CommentToEvent(int type, String commentId, String userId) {
        this.type = type;
        this.fromType = commentId;
        this.backId = userId;
    }

    public CommentToEvent(int type) {
        this(type, null, null);
    }

    public int getType() {
        return type;
    }

    public String getFromType() {
        return fromType;
    }

    public String getBackId() {
        return backId;
    }
}
