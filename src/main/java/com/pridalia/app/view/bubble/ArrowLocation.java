package com.pridalia.app.view.bubble;

/**
 *  气泡箭头的位置
 */

public enum ArrowLocation {
    /**
     * Arrow on the left.
     */
    LEFT(0),
    /**
     * Arrow on the right.
     */
    RIGHT(1),
    /**
     * Arrow on the top.
     */
    TOP(2),
    /**
     * Arrow on the bottom.
     */
    BOTTOM(3);

    /**
     * Integer code of the location, used for mapping from and to ints.
     */
    private int mValue;

    ArrowLocation(int value) {
        mValue = value;
    }

    /**
     * @return The default arrow location.
     */
    public static ArrowLocation getDefault() {
        return LEFT;
    }

    /**
     * Map an int to a value.
     *
     * @param value Value to map to.
     * @return The matching location, or the default one.
     */
    public static ArrowLocation mapIntToValue(final int value) {
        for (ArrowLocation location : ArrowLocation.values()) {
            if (value == location.getIntValue()) {
                return location;
            }
        }
        return getDefault();
    }

    /**
     * @return An integer representation of the enum.
     */
    public int getIntValue() {
        return mValue;
    }
}
