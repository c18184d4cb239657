/*
 * Encrypts and decrypts byte data with an AES key held in the Android keystore under an alias read
 * from string resources, implementing the stream codec contract. The key is looked up on each
 * encode or decode, generated on first use, and regenerated when the stored entry cannot be
 * recovered. encodeToStream writes a one-byte IV length, the IV and the AES/CBC ciphertext to the
 * stream and closes it, and decodeStream expects exactly that layout back. Failures are logged to
 * the crash logger and rethrown, with unexpected ones wrapped in a generic exception.
 */
package security

import de.belvevel.R
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import app.contracts.StreamCodec
import app.util2.CrashLogger
import logging.AppLogger
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class KeyStoreCipher(
    private val context: Context,
    private val crashlytics: CrashLogger
) : StreamCodec {
    private val keyAlias: String = context.getString(R.string.key_alias)
    /**
     * Opened lazily with a null load parameter, so the keystore is first touched on the first key
     * lookup.
     */
    private val keyStore: KeyStore by lazy {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore
    }
    private val keyGenerator: KeyGenerator by lazy {
        KeyGenerator.getInstance("AES", "AndroidKeyStore")
    }

    /**
     * Returns the stored key when present; a keystore error or an unrecoverable entry falls back
     * to creating a fresh key, while an invalid key is logged and rethrown. The unrecoverable
     * entry is deleted first because getOrCreateKey only generates a key when the alias is absent.
     */
    private fun getSecretKey(): SecretKey {
        try {
            val secretKey = keyStore.getKey(keyAlias, null) as? SecretKey
            if (secretKey != null) {
                return secretKey
            }
            return getOrCreateKey()
        } catch (e: KeyStoreException) {
            return getOrCreateKey()
        } catch (e: InvalidKeyException) {
            crashlytics.logError(e.message ?: "InvalidKeyException during getKey", e)
            throw e
        } catch (e: UnrecoverableKeyException) {
            keyStore.deleteEntry(keyAlias)
            return getOrCreateKey()
        } catch (e: Exception) {
            throw e
        }
    }

    private fun getOrCreateKey(): SecretKey {
        try {
            if (!keyStore.containsAlias(keyAlias)) {
                generateKey()
            }
        } catch (e: KeyStoreException) {
            crashlytics.logError(e.message ?: "", e)
            throw e
        } catch (e2: InvalidAlgorithmParameterException) {
            crashlytics.logError(e2.message ?: "", e2)
            throw e2
        } catch (e3: Exception) {
            crashlytics.logError(e3.message ?: "", e3)
            throw e3
        }
        // generateKey logs and swallows its own failures, so a failed generation surfaces here as
        // a missing key and the generic exception below.
        val secretKey = keyStore.getKey(keyAlias, null) as? SecretKey
        if (secretKey == null) {
            throw Exception("Key generation failed")
        }
        return secretKey
    }

    private fun generateKey() {
        runCatching {
            val keyGenerator = keyGenerator
            // The CBC block mode and PKCS7 padding must match the transformation strings used by
            // both ciphers, or cipher init fails; the 256-bit key needs no user authentication to
            // be used.
            keyGenerator.init(
                KeyGenParameterSpec.Builder(keyAlias, 3).setBlockModes("CBC").setEncryptionPaddings("PKCS7Padding")
                    .setKeySize(256).setUserAuthenticationRequired(false).build()
            )
            keyGenerator.generateKey()
        }.onFailure { e ->
            crashlytics.logError("Error generating key", e)
            AppLogger.error("Keystore", "Error generating key", e)
        }
    }

    // Writes the IV length, the IV and the ciphertext to the stream
    override fun encodeToStream(bytes: ByteArray, outputStream: OutputStream): ByteArray {
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // No IV is passed in, so the cipher picks one itself; it is read back next and must be
            // stored because decryption cannot work without it.
            cipher.init(1, getSecretKey())
            val iv = cipher.iv
            val encrypted = cipher.doFinal(bytes)
            // use closes the caller's stream after writing, so nothing can be appended to it
            // afterwards.
            outputStream.use {
                // write(Int) emits only the low byte, so the length prefix is a single byte; a
                // 16-byte AES IV gives the prefix 16 that decodeStream checks.
                outputStream.write(iv.size)
                outputStream.write(iv)
                outputStream.write(encrypted)
            }
            // Returns only the ciphertext, without the length prefix and IV that went to the
            // stream.
            return encrypted
        } catch (e: KeyStoreException) {
            crashlytics.logError("KeyStoreException", e)
            throw e
        } catch (e2: IllegalStateException) {
            crashlytics.logError(e2.message ?: "", e2)
            throw e2
        } catch (e3: IllegalBlockSizeException) {
            crashlytics.logError(e3.message ?: "", e3)
            throw e3
        } catch (e4: Exception) {
            AppLogger.error("Encryption", "Error encrypting data", e4)
            crashlytics.logError(e4.message ?: "", e4)
            throw Exception("Error encrypting data", e4)
        }
    }

    // Reads the layout written by encodeToStream: IV length, IV, ciphertext
    override fun decodeStream(inputStream: InputStream): ByteArray {
        try {
            // read returns -1 on an empty stream, which fails the check below just like any length
            // other than 16.
            val ivSize = inputStream.read()
            if (ivSize != 16) {
                throw IllegalArgumentException("IV size should be 16 bytes for AES encryption")
            }
            val iv = ByteArray(ivSize)
            // readFully either fills all 16 IV bytes or throws EOFException, an IOException that
            // is logged and rethrown as is; a plain read could return fewer bytes.
            DataInputStream(inputStream).readFully(iv)
            // The rest of the stream is the ciphertext; a wrong key or corrupted data can show up
            // as BadPaddingException from doFinal.
            val encrypted = inputStream.readBytes()
            return createDecryptCipher(iv).doFinal(encrypted)
        } catch (e: IOException) {
            crashlytics.logError(e.message ?: "", e)
            throw e
        } catch (e2: BadPaddingException) {
            crashlytics.logError(e2.message ?: "", e2)
            throw e2
        } catch (e3: Exception) {
            AppLogger.error("Decryption", "Error decrypting data", e3)
            crashlytics.logError(e3.message ?: "", e3)
            throw Exception("Error decrypting data", e3)
        }
    }

    private fun createDecryptCipher(iv: ByteArray): Cipher {
        return Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
            // The IV must be the one produced at encryption time, since CBC decryption needs it to
            // recover the first block.
            init(2, getSecretKey(), IvParameterSpec(iv))
        }
    }

    companion object
}
