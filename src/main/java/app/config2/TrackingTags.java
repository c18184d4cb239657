/*
 * Holds one public, mutable static tag string shared by callers.
 */
package app.config2;

public abstract class TrackingTags {

    public static String tag = "bd.b";
}
