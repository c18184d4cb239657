/*
 * Opens a web page in a BaseWebActivity with the bottom navigation hidden and no options menu;
 * start passes the URL, possibly null, as the WEB_URL extra.
 */
package de.belvevel.lib.presentation.base

import android.content.Context
import android.content.Intent
import android.view.Menu
import com.belvevel.base.activities.BottomNavType

class BasicNavWebActivity : BaseWebActivity(BottomNavType.HiddenBottomNavType())
{
	override fun onCreateOptionsMenu(menu: Menu): Boolean = false

	companion object
	{
		fun start(context: Context, url: String?)
		{
			val intent = Intent(context, BasicNavWebActivity::class.java).apply {
				putExtra("WEB_URL", url)
			}
			context.startActivity(intent)
		}
	}
}
