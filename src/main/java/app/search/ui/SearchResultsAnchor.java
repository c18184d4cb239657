/*
 * A public, non-final static field holding a package-qualified class name; any code can reassign
 * it.
 */
package app.search.ui;

public abstract class SearchResultsAnchor {
   public static String screenPackage = "de.belvevel.lib.presentation.search.searchresult.o";
}
