/*
 * Holds a public static tag string that is not final, so any code may reassign it.
 */
package app.content;

public abstract class ATagHolderA {

    public static String tag = "Ab.a";
}
