package com.cyterel.efoto.event;

/**
 * Asks the main screen to show a tab: 0 home, 1 upload, 2 my.
 */
public class TabSelectionEvent {

    private final int currentTab;

    public TabSelectionEvent(int currentTab) {
        this.currentTab = currentTab;
    }

    public int getCurrentTab() {
        return currentTab;
    }
}
