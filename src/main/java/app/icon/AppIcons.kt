/*
 * Lists the nine selectable icons with their launcher aliases and stores the choice under the
 * "app_icon" key. The key holds a name string rather than the resource id. The two mapping
 * functions convert between names and ids. Unknown ids or names fall back to CAT_DOG_1, which is
 * also the default when nothing is stored.
 */
package app.icon

import android.content.SharedPreferences
import de.belvevel.lib.R

/**
 * This order becomes the grid order in the picker.
 */
fun allAppIcons(): List<AppIcon> = listOf(
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_dog_1, "de.belvevel.lib.catdog1"),
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_dog_2, "de.belvevel.lib.catdog2"),
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_dog_3, "de.belvevel.lib.catdog3"),
    AppIcon(R.drawable.ic_icon_launcher_logo_dog_1, "de.belvevel.lib.dog1"),
    AppIcon(R.drawable.ic_icon_launcher_logo_dog_2, "de.belvevel.lib.dog2"),
    AppIcon(R.drawable.ic_icon_launcher_logo_dog_3, "de.belvevel.lib.dog3"),
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_1, "de.belvevel.lib.cat1"),
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_2, "de.belvevel.lib.cat2"),
    AppIcon(R.drawable.ic_icon_launcher_logo_cat_3, "de.belvevel.lib.cat3")
)

private const val PREF_KEY = "app_icon"

/**
 * The non-null default is what makes the !! hold when the key is missing.
 */
fun SharedPreferences.loadIconId(): Int =
    getString(PREF_KEY, DEFAULT_PREF_VALUE)!!.nameToIconId()

/**
 * apply writes to disk in the background, but later reads see the new name immediately.
 */
fun SharedPreferences.saveIconId(resId: Int) {
    edit().putString(PREF_KEY, iconIdToName(resId)).apply()
}

/**
 * Unknown ids map to "CAT_DOG_1". Keep this mapping in step with nameToIconId and allAppIcons.
 */
fun iconIdToName(resId: Int): String =
    when (resId) {
        R.drawable.ic_icon_launcher_logo_cat_dog_1 -> "CAT_DOG_1"
        R.drawable.ic_icon_launcher_logo_cat_dog_2 -> "CAT_DOG_2"
        R.drawable.ic_icon_launcher_logo_cat_dog_3 -> "CAT_DOG_3"
        R.drawable.ic_icon_launcher_logo_dog_1 -> "DOG_1"
        R.drawable.ic_icon_launcher_logo_dog_2 -> "DOG_2"
        R.drawable.ic_icon_launcher_logo_dog_3 -> "DOG_3"
        R.drawable.ic_icon_launcher_logo_cat_1 -> "CAT_1"
        R.drawable.ic_icon_launcher_logo_cat_2 -> "CAT_2"
        R.drawable.ic_icon_launcher_logo_cat_3 -> "CAT_3"
        else -> DEFAULT_PREF_VALUE
    }

/**
 * Unknown stored names come back as the first cat-and-dog icon.
 */
fun String.nameToIconId(): Int =
    when (this) {
        "CAT_DOG_1" -> R.drawable.ic_icon_launcher_logo_cat_dog_1
        "CAT_DOG_2" -> R.drawable.ic_icon_launcher_logo_cat_dog_2
        "CAT_DOG_3" -> R.drawable.ic_icon_launcher_logo_cat_dog_3
        "DOG_1" -> R.drawable.ic_icon_launcher_logo_dog_1
        "DOG_2" -> R.drawable.ic_icon_launcher_logo_dog_2
        "DOG_3" -> R.drawable.ic_icon_launcher_logo_dog_3
        "CAT_1" -> R.drawable.ic_icon_launcher_logo_cat_1
        "CAT_2" -> R.drawable.ic_icon_launcher_logo_cat_2
        "CAT_3" -> R.drawable.ic_icon_launcher_logo_cat_3
        else -> R.drawable.ic_icon_launcher_logo_cat_dog_1
    }

private const val DEFAULT_PREF_VALUE = "CAT_DOG_1"
