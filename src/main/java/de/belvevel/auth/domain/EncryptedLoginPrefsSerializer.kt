/*
 * Serializes LoginPrefs for an androidx DataStore as JSON bytes passed through a StreamCodec.
 * Writing encodes the prefs to JSON and hands its bytes to encodeToStream, and reading runs
 * decodeStream and parses the result back. A FileNotFoundException becomes a CorruptionException
 * on both paths, while other read failures return a fresh default.
 */
package de.belvevel.auth.domain

import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.contracts.StreamCodec
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.json.Json
import org.jsoup.SerializationException

class EncryptedLoginPrefsSerializer(
    private val keyStoreManager: StreamCodec
) : Serializer<LoginPrefs> {
    private val json = Json {
        // Lets stored JSON with extra keys still decode instead of falling back to the default.
        ignoreUnknownKeys = true
    }

    override suspend fun writeTo(
        value: LoginPrefs,
        stream: OutputStream
    ) {
        writeEncrypted(value, stream)
    }

    override suspend fun readFrom(stream: InputStream): LoginPrefs {
        return try {
            val decryptedBytes = keyStoreManager.decodeStream(stream)
            val jsonString = decryptedBytes.decodeToString()
            json.decodeFromString(LoginPrefs.serializer(), jsonString)
        } catch (serialization: SerializationException) {
            defaultValue
        } catch (e: FileNotFoundException) {
            val message = e.message ?: "File not found: ${e.cause}"
            throw CorruptionException(message)
        } catch (e: Exception) {
            defaultValue
        }
    }

    /**
     * A getter, so each access builds a new LoginPrefs whose createdAt is the current time.
     */
    override val defaultValue: LoginPrefs
        get() = LoginPrefs()

    private suspend fun writeEncrypted(data: LoginPrefs, stream: OutputStream) {
        try {
            val jsonString = json.encodeToString(LoginPrefs.serializer(), data)
            keyStoreManager.encodeToStream(jsonString.encodeToByteArray(), stream)
        } catch (e: FileNotFoundException) {
            val message = e.message ?: "File not found: ${e.cause}"
            throw CorruptionException(message)
        } catch (e: Exception) {
            // Logs and then rethrows, so DataStore still sees the write fail.
            Log.e("Encryption", "Error encrypting data", e)
            throw e
        }
    }
}
