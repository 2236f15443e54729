package com.evsavia.nclr.bean;

/**
 * EventBus event asking the main screen to switch to tab, and inside it to childTab
 * (-1 when no sub-page is named).
 */
public class MainEvent {

    private final int tab;
    private final int childTab;

    public MainEvent(int tab, int childTab) {
        this.tab = tab;
        this.childTab = childTab;
    }

    public MainEvent(int tab) {
        this(tab, -1);
    }

    public int getTab() {
        return tab;
    }

    public int getChildTab() {
        return childTab;
    }
}
