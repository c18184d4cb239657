/*
 * Opens a web screen in the basic-navigation style with its options menu suppressed; start()
 * passes the page URL, which may be null, in the WEB_URL extra.
 */
package de.belvevel.lib.presentation.login

import android.content.Context
import android.content.Intent
import android.view.Menu
import de.belvevel.lib.presentation.base.BaseWebActivity
import de.belvevel.lib.ui.ScreenStyle

class BasicNavWebActivity : BaseWebActivity(ScreenStyle.BasicNav()) {

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }

    companion object {
        fun start(context: Context, url: String?) {
            val starter = Intent(context, BasicNavWebActivity::class.java)
            starter.putExtra("WEB_URL", url)
            context.startActivity(starter)
        }
    }
}
