/*
 * Exposes one int array, holding a single fixed value, as a public static field.
 */
package app.context.util;

public final class ResourceIdHolder {
    public static final int[] attributeIds = {2130969635};
}
