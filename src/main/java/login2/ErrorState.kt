/*
 * Holds the string resource ids for a login error's title and description.
 */
package login2

import de.belvevel.R

data class ErrorState(val title: Int=R.string.login_error_title, val description: Int)
