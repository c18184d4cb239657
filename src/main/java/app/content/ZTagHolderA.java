/*
 * Holds a public static tag string that is not final and so reassignable.
 */
package app.content;

public abstract class ZTagHolderA {

    public static String tag = "Ab.z";
}
