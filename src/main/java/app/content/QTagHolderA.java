/*
 * Holds a public, non-final static tag string that any code may overwrite.
 */
package app.content;

public abstract class QTagHolderA {

    public static String tag = "Ab.q";
}
