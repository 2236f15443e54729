package com.evsavia.nclr.fragment.me.lists;

/**
 * Tells list pages to reload; id2 says which lists.
 */
public class GetNewNeedsEvent {

    private final int id1;
    private final int id2;

    public GetNewNeedsEvent(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }

    public int getId1() {
        return id1;
    }

    public int getId2() {
        return id2;
    }
}
