/*
 * Holds one public static, non-final string key that any code may reassign. It starts equal to
 * FilterKeys.key.
 */
package app.filter;

public abstract class ResultKeys {

    public static String key = "Uc.k";
}
