package com.evsavia.nclr.activity.login;

/**
 * Result of a filter dialog (field, address, time, type) for the find lists, or, in the two-int
 * form, the column positions picked in a field list.
 */
public class FieldSeleteEvent {

    private int type;
    private int typeTab;
    private int typeClick;
    private String ids;
    private String name;
    private int id1;
    private int id2;

    /**
     * @param fromType  which screen the dialog belongs to (read back with getType())
     * @param typeTab   the filter tab
     * @param typeClick the entry clicked
     * @param ids       chosen ids, "" for none
     * @param name      chosen label, "" for none
     */
    public FieldSeleteEvent(int fromType, int typeTab, int typeClick, String ids, String name) {
        this.type = fromType;
        this.typeTab = typeTab;
        this.typeClick = typeClick;
        this.ids = ids;
        this.name = name;
    }

    public FieldSeleteEvent(int id1, int id2) {
        this.id1 = id1;
        this.id2 = id2;
    }

    public int getType() {
        return type;
    }

    public int getTypeTab() {
        return typeTab;
    }

    public int getTypeClick() {
        return typeClick;
    }

    public String getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public int getId1() {
        return id1;
    }

    public int getId2() {
        return id2;
    }
}
