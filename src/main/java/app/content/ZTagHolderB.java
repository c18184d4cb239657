/*
 * Separate mutable field carrying the same tag value that ZTagHolderA holds.
 */
package app.content;

public abstract class ZTagHolderB {

    public static String tag = "Ab.z";
}
