/*
 * Holds one public, mutable static tag string shared by callers.
 */
package app.gamification;

public abstract class StorageTags {

    public static String tag = "bc.l";
}
