/*
 * Holds seventeen fixed int values in one static array; final fixes the reference, not the array's
 * contents.
 */
package app.map.view;

public final class AttributeIds {
    public static final int attributeIds[] = new int[] {
        2130968622,
        2130968623,
        2130968631,
        2130968985,
        2130969028,
        2130969048,
        2130969260,
        2130969261,
        2130969272,
        2130969273,
        2130969328,
        2130969329,
        2130969330,
        2130969646,
        2130969647,
        2130969674,
        2130969705
    };
}
