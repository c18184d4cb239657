package magazine

import de.belvevel.lib.api.model.magazine.Category

/**
 * Receives the category tapped in the magazine grid.
 */
interface CategoryActionListener {
    fun onCategorySelected(category: Category)

    /** The grid's click: the tapped category counts as selected. */
    fun onCategoryClick(category: Category) = onCategorySelected(category)
}
