package levelthree

import android.content.Context
import android.content.Intent
import de.belvevel.lib.presentation.shoppingcategories.levelthree.LevelThreeActivity

/**
 * Opens the level-three category page of a category path, e.g. from "show more" on search home or
 * from a category deep link.
 */
class LevelThreeActivityHelper {

    fun openLevelThree(context: Context, categoryPath: String, isHome: Boolean, isShowMoreClicked: Boolean) {
        val intent = Intent(context, LevelThreeActivity::class.java)
        intent.putExtra("category_path", categoryPath)
        intent.putExtra("isHome", isHome)
        intent.putExtra("isShowMoreClicked", isShowMoreClicked)
        context.startActivity(intent)
    }
}
