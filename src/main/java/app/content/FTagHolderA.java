/*
 * Holds a public static tag string, not final, so it can be reassigned.
 */
package app.content;

public abstract class FTagHolderA {

    public static String tag = "Ab.f";
}
