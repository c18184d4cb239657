/*
 * Holds a public static tag string; since it is not final, assignments change it globally.
 */
package app.content;

public abstract class UTagHolderA {

    public static String tag = "Ab.u";
}
