package com.evsavia.nclr.fragment.me.lists;

/**
 * The search text of MyArticlesFragment for its child lists.
 */
public class ArticlesSearchEvent {

    private final int type;
    private final String name;

    public ArticlesSearchEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
