/*
 * Holds a single public constant: an array of three integer ids.
 */
package app.attrs;

public abstract class StyleAttrs {
    public static final int[] attributeIds = new int[]{2130968658, 2130968659, 2130969252};
}
