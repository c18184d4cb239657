package components

import android.view.View
import android.widget.Button
import de.belvevel.R

/** The home login button: "Log in" for a customer who was logged in before, otherwise "Register now". */
class LoginButtonComponent(private val button: Button) {

    fun setOnClickListener(listener: View.OnClickListener) = button.setOnClickListener(listener)

    fun setState(wasLoggedInOnce: Boolean) {
        button.setText(if (wasLoggedInOnce) R.string.login_page_title else R.string.login_screen_register_action)
        button.visibility = View.VISIBLE
    }
}
