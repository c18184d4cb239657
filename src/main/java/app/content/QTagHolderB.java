/*
 * Separate mutable field carrying the same tag value that QTagHolderA holds.
 */
package app.content;

public abstract class QTagHolderB {

    public static String tag = "Ab.q";
}
