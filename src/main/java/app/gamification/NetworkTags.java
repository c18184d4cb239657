/*
 * Holds one public, mutable static tag string shared by callers.
 */
package app.gamification;

public abstract class NetworkTags {

    public static String tag = "bc.l";
}
