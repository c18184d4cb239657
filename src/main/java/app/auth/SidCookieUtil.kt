package app.auth

import android.content.Context
import app.contracts.DataSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The persisted session id (sid): resolve stores a new value, scope gives the current one to
 * readers and collectors.
 */
class SidCookieUtil(context: Context) : DataSourceFactory {

    private val preferences = context.getSharedPreferences("SidCookie", Context.MODE_PRIVATE)

    /** Empty until a sid is stored: SidManager fetches a new one on an empty value. */
    private val sid = MutableStateFlow(preferences.getString(KEY_SID, "").orEmpty())

    override fun getScope(): StateFlow<String> = sid

    override suspend fun resolve(providerKey: String) {
        preferences.edit().putString(KEY_SID, providerKey).apply()
        sid.value = providerKey
    }

    private companion object {
        const val KEY_SID = "sid"
    }
}
