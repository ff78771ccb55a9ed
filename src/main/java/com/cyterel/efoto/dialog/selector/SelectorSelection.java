/*
 * Holds one choice at each level of the SelectorData tree: a category, a sub-category and a leaf
 * item. Every field starts null, and each setter replaces only its own level, so a caller changing
 * a higher level must reset the lower ones itself.
 */
package com.cyterel.efoto.dialog.selector;

public final class SelectorSelection {

    private SelectorData.SelectorCategory category;
    private SelectorData.SelectorCategory.SelectorSubCategory subCategory;
    private SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem item;

    public SelectorData.SelectorCategory getCategory() {
        return category;
    }

    public SelectorData.SelectorCategory.SelectorSubCategory getSubCategory() {
        return subCategory;
    }

    public SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem getItem() {
        return item;
    }

    public void setCategory(SelectorData.SelectorCategory category) {
        this.category = category;
    }

    public void setSubCategory(SelectorData.SelectorCategory.SelectorSubCategory subCategory) {
        this.subCategory = subCategory;
    }

    public void setItem(SelectorData.SelectorCategory.SelectorSubCategory.SelectorLeafItem item) {
        this.item = item;
    }
}
