/*
 * Separate mutable field carrying the same tag value that DTagHolderA holds.
 */
package app.content;

public abstract class DTagHolderB {

    public static String tag = "Ab.D";
}
