package com.evsavia.nclr.activity.login;

/**
 * A search term for the find lists; type says which list.
 */
public class SearchInputEvent {

    private final int type;
    private final String name;

    public SearchInputEvent(int type, String name) {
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
