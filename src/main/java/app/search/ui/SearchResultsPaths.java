/*
 * Holds the same non-final name string as SearchResultsAnchor; changing one leaves the other
 * untouched.
 */
package app.search.ui;

public abstract class SearchResultsPaths {
   public static String screenPackage = "de.belvevel.lib.presentation.search.searchresult.o";
}
