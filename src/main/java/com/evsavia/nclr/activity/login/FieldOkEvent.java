/*
 * Mutable holder for a type code plus an optional fromType, name, two string lists and an isMain
 * flag. Each constructor fills a different subset, and any field it skips keeps its Java default
 * of 0, null or false, so a reader must know which constructor produced the event before relying
 * on a field. The lists are stored as the given references, so later changes made by the caller
 * show through.
 */
package com.evsavia.nclr.activity.login;

import java.util.List;

public class FieldOkEvent {
    public List<String> getDomainIds() {
        return domainIds;
    }

    public void setDomainIds(List<String> domainIds) {
        this.domainIds = domainIds;
    }

    private int type;//类型
    private List<String> domainIds;
    private List<String> children;

    private int fromType;

    private String name;

    private boolean isMain;

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setType(int type) {
        this.type = type;
    }

    public FieldOkEvent(int type) {
        this.type = type;
    }

    /**
     * Leaves both lists null and isMain false.
     */
    public FieldOkEvent(int fromType, int type, String name) {
        this.fromType = fromType;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves name null and isMain false.
     */
    public FieldOkEvent(int fromType, int type, List<String> children, List<String> domainIds) {
        this.fromType = fromType;
        this.type = type;
        this.children = children;
        this.domainIds = domainIds;
    }

    public FieldOkEvent(int fromType, int type, List<String> children, List<String> domainIds, boolean isMain) {
        this.fromType = fromType;
        this.type = type;
        this.children = children;
        this.domainIds = domainIds;
        this.isMain = isMain;
    }
}
