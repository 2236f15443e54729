package com.evsavia.nclr.fragment.user;

/**
 * Action on a user's demand history (appraise, speak, ...): fromType the action, type its detail
 * (a position or 1), getName() the demand id.
 */
public class UserRecordSpeakEvent {

    private final int fromType;
    private final int type;
    private final String name;

    public UserRecordSpeakEvent(int fromType, int type, String demandId) {
        this.fromType = fromType;
        this.type = type;
        this.name = demandId;
    }

    public int getFromType() {
        return fromType;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
