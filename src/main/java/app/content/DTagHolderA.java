/*
 * Holds a public static tag string; it is not final, so an assignment anywhere changes it for all
 * readers.
 */
package app.content;

public abstract class DTagHolderA {

    public static String tag = "Ab.D";
}
