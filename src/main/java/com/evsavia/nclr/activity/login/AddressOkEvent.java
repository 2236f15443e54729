package com.evsavia.nclr.activity.login;

import java.util.List;

/**
 * Carries the region choice of SeleteAddressFragment over the event bus; children are the chosen
 * names. Shaped like FieldOkEvent.
 */
public class AddressOkEvent {

    private final int fromType;
    private final int type;
    private final List<String> children;

    /**
     * The list is stored as given.
     */
    public AddressOkEvent(int fromType, int type, List<String> children) {
        this.fromType = fromType;
        this.type = type;
        this.children = children;
    }

    public int getFromType() {
        return fromType;
    }

    public int getType() {
        return type;
    }

    public List<String> getChildren() {
        return children;
    }
}
