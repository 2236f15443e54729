package com.evsavia.nclr.fragment.find.article;

/**
 * Posted after a payment went through; pages showing paid content refresh.
 */
public class BuyOkEvent {

    private final int type;

    public BuyOkEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
