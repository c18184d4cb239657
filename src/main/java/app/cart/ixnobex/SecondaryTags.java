/*
 * Holds one reassignable static tag, set at the start to the same string as PrimaryTags.
 */
package app.cart.ixnobex;

public abstract class SecondaryTags {
    public static String secondaryTag = "db.a";
}
