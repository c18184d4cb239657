/*
 * Separate mutable field carrying the same tag value that UTagHolderA holds.
 */
package app.content;

public abstract class UTagHolderB {

    public static String tag = "Ab.u";
}
