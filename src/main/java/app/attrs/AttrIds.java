/*
 * Holds constant arrays of attribute resource ids, the form that Android's obtainStyledAttributes
 * takes, plus four aliases of them. Each array lists its ids in ascending numeric order. A
 * TypedArray obtained for one of these arrays is read by position in it, so reordering an array
 * changes which index returns which attribute.
 */
package app.attrs;

// Attribute resource id arrays
public final class AttrIds {

    /**
     * attrSetA and attrSetB share two values, 2130968630 and 2130968985, but they are separate
     * array objects.
     */
    public static final int[] attrSetA = new int[]{
            2130968630,
            2130968754,
            2130968985,
            2130969426,
    };

    public static final int[] attrSetB = new int[]{
            2130968630,
            2130968985,
            2130969265,
            2130969428,
    };

    public static final int[] attrSetC = new int[]{
            2130969306,
            2130969386,
    };

    /**
     * seekBarPreferenceView below is this same array object, not a copy, so its TypedArray indices
     * 0 to 2 follow this order.
     */
    public static final int[] attrSetD = new int[]{
            2130969124,
            2130969230,
            2130969271,
    };

    public static final int[] attrSetE = new int[]{
            2130969004,
    };

    /**
     * timePickerPreferenceView below refers to this array, so index 1 of its TypedArray holds the
     * second id here.
     */
    public static final int[] attrSetF = new int[]{
            2130968983,
            2130969003,
            2130969150,
    };

    public static final int[] attrSetG = new int[]{
            2130968866,
            2130968867,
    };

    public static final int[] attrSetH = new int[]{
            2130968810,
            2130969174,
    };

    public static final int[] attrSetI = new int[]{
            2130969218,
            2130969425,
    };

    /** AppgenSeekBarPreferenceView: max, progress, show value. */
    public static final int[] seekBarPreferenceView = attrSetD;

    /** AppgenSwitchPreferenceView: checked. */
    public static final int[] switchPreferenceView = attrSetE;

    /** AppgenTimePickerPreferenceView: hours, 24-hour format, minutes. */
    public static final int[] timePickerPreferenceView = attrSetF;

    /** SquareRelativeLayout: ratio, dimension to use (0 width, 1 height). */
    public static final int[] SquareRelativeLayout = attrSetG;
}
