package com.evsavia.nclr.fragment.find.article;

/**
 * Asks the article page to delete a comment; getName() is the comment id. Type 0 is ignored.
 */
public class CommentDeleteEvent {

    private final int type;
    private final String name;

    public CommentDeleteEvent(int type, String commentId) {
        this.type = type;
        this.name = commentId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
