/*
 * Separate mutable field carrying the same tag value that ATagHolderA holds.
 */
package app.content;

public abstract class ATagHolderB {

    public static String tag = "Ab.a";
}
