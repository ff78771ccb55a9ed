/*
 * Wraps the SelectorItem that the single selector dialog passes to its callback.
 */
package com.cyterel.efoto.dialog.selector;

public final class SelectionResult {
    private SelectorItem item;

    public SelectionResult(SelectorItem item) {
        this.item = item;
    }

    public SelectorItem getItem() {
        return item;
    }
}
