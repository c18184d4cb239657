/*
 * Separate mutable field carrying the same tag value that FTagHolderA holds.
 */
package app.content;

public abstract class FTagHolderB {

    public static String tag = "Ab.f";
}
