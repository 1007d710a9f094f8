/*
 * Stand-in for the chart library's legend (the library is not served): whether its entries wrap
 * onto more lines when they do not fit in one.
 */
package com.github.mikephil.charting.components;

public class Legend {
    private boolean wordWrap;

    public boolean isWordWrapEnabled() {
        return wordWrap;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrap = enabled;
    }
}
