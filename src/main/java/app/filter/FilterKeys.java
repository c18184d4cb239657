/*
 * Holds one public static, non-final string key that any code may reassign. It starts equal to
 * ResultKeys.key.
 */
package app.filter;

public abstract class FilterKeys {

    public static String key = "Uc.k";
}
