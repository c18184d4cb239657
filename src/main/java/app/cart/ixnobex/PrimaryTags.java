/*
 * Holds one public static tag string that any code may reassign.
 */
package app.cart.ixnobex;

public abstract class PrimaryTags {
    public static String primaryTag = "db.a";
}
