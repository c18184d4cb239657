/*
 * Makes the receiver visible and sets the other view GONE, freeing its layout space.
 */
package view

import android.view.View

fun View.showAndHide(removeViewFirst: View) {
    this.visibility = View.VISIBLE
    removeViewFirst.visibility = View.GONE
}
