package app.auth

import android.content.Context
import android.content.SharedPreferences
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.belvevel.auth.domain.EncryptedLoginPrefsSerializer
import de.belvevel.auth.domain.LoginPrefs
import app.auth.token.toLoginPrefs
import app.contracts.KeyedEntry
import de.belvevel.lib.api.model.TokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import java.io.IOException

/**
 * This is an abstraction layer for accessing the login preferences. It also manages the migration from the old
 * storage.
 *
 */
class LoginPrefsStore(
    context: Context,
    tokenResponseSerializer: EncryptedLoginPrefsSerializer,
    private val currentEnvironment: KeyedEntry,
    private val sharedPreferences: SharedPreferences,
) : AuthDataSource {

    // Just for tracking which values to save
    private var currentEnvironmentValue = currentEnvironment.entry
    private var loginPrefs = LoginPrefs()

    private val loginResponseKey = "login_response"

    private val defaultDispatcher = Dispatchers.Default
    private val ioDispatcher = Dispatchers.IO
    private val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

    /**
     * A file the serializer cannot read is replaced with an empty LoginPrefs once the error is
     * recorded, so reads return an empty value instead of throwing.
     */
    private val Context.loginDataStore: DataStore<LoginPrefs> by dataStore(
        fileName = "BelvevelSecretPreferences",
        serializer = tokenResponseSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler {
            handleCorruption(it)
        },
    )
    private val loginDataStore: DataStore<LoginPrefs> = context.loginDataStore

    /**
     * Mirrors every emitted value into loginPrefs so getLoginPrefs can answer synchronously. Until
     * the first emission it holds an empty LoginPrefs. If collection throws, mirroring stops
     * without notice.
     */
    private fun startLoginDataObserver() {
        CoroutineScope(ioDispatcher).launch {
            try {
                loginDataStore.data.collect { data ->
                    loginPrefs = data
                }
            } catch (e: Exception) {
                // Exceptions are ignored.
            }
        }
    }

    init {
        startLoginDataObserver()
    }

    private fun handleCorruption(corruptionException: CorruptionException): LoginPrefs {
        firebaseCrashlytics.recordException(corruptionException)
        return LoginPrefs()
    }

    /**
     * Moves a JSON TokenResponse stored under loginResponseKey into the DataStore. A missing or
     * empty string does nothing. The old key is removed only after the value has been written to
     * the store.
     */
    override fun restoreLoginPrefs() {
        val loginPrefsString = sharedPreferences.getString(loginResponseKey, null)
        if (!loginPrefsString.isNullOrEmpty()) {
            CoroutineScope(defaultDispatcher).launch {
                try {
                    val tokenResponse: TokenResponse = ObjectMapper()
                        .readValue(loginPrefsString, TokenResponse::class.java)
                    val tokenResponseData = tokenResponse.toLoginPrefs()
                    saveLoginPrefs(tokenResponseData)
                    loginDataStore.updateData { this@LoginPrefsStore.loginPrefs }
                    sharedPreferences.edit().remove(loginResponseKey).apply()
                } catch (e: Exception) {
                    firebaseCrashlytics.recordException(e)
                }
            }
        }
    }

    /**
     * Returns the currently stored login prefs, or null if the current environment does not match the logged in session.
     */
    override fun getLoginPrefs(): LoginPrefs? {
        // Null when saveLoginPrefs last ran under a different environment entry, or when nothing
        // is stored.
        return if (currentEnvironment.entry == currentEnvironmentValue && !loginPrefs.isEmpty) {
            loginPrefs
        } else {
            null
        }
    }

    /** Every value the DataStore holds, as written (the environment check is getLoginPrefs's). */
    override fun getLoginPrefsFlow(): Flow<LoginPrefs> = loginDataStore.data

    /**
     * Saves the given login signature, or removes the login signature stored, for the current environment.
     */
    override fun saveLoginPrefs(loginPrefs: LoginPrefs?) {
        // The in-memory copy changes at once, so getLoginPrefs sees it before the asynchronous
        // disk write finishes. A null argument stores an empty LoginPrefs.
        this.loginPrefs = loginPrefs?.copy(false) ?: LoginPrefs()
        CoroutineScope(ioDispatcher).launch {
            try {
                loginDataStore.updateData {
                    this@LoginPrefsStore.loginPrefs
                }
            } catch (e: IOException) {
                firebaseCrashlytics.recordException(e)
            } catch (e: Exception) {
                firebaseCrashlytics.recordException(e)
            }
        }
        // Ties the saved prefs to the current environment entry that getLoginPrefs compares
        // against.
        currentEnvironmentValue = currentEnvironment.entry
    }
}
