/*
 * Tracks whether an item can be loved and whether the customer has loved it, both stored as
 * integer flags. It also holds the paths and labels for each state.
 */
package com.dortatia.android.sections.util;

public class Love {
    private int isLovable; // 1 is true, 0 is false
    private int isLovedByCustomer; // 1 is true, 0 is false

    public String lovedPath;
    public String unlovedPath;
    public String lovedTextSpan;
    public String unlovedTextSpan;

    /**
     * Only exactly 1 counts as true; any other stored number, such as 2, reads as false.
     */
    public boolean getIsLovable() {
        return isLovable == 1;
    }

    public boolean getIsLovedByCustomer() {

        return isLovedByCustomer == 1;
    }

    public void setIsLovedByCustomer(boolean isLovedByCustomer) {
        // Writing back always stores 1 or 0, the same encoding the constructor accepts.
        this.isLovedByCustomer = isLovedByCustomer ? 1 : 0;
    }

    public Love(int isLovable, int isLovedByCustomer) {
        this.isLovable = isLovable;
        this.isLovedByCustomer = isLovedByCustomer;
    }
}
