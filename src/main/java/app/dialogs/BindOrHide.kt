package app.dialogs

import android.view.View

/** Shows the view when it has something to show ([value] not null and, for text, not empty), else hides it. */
fun View.bindOrHide(value: Any?) {
    visibility = if (value == null || (value is CharSequence && value.isEmpty())) View.GONE else View.VISIBLE
}
