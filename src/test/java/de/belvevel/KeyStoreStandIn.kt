/*
 * Sets up one JCA provider named AndroidKeyStore that maps two services, a KeyStore and an AES
 * KeyGenerator, to its nested classes, and the JCA creates fresh instances of those classes by
 * name. Both classes share the object's single alias map, so a key made by any generator can later
 * be read through any store instance. install must run before either service is requested, and
 * keys live only in memory for the life of the JVM.
 */
package de.belvevel

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's AndroidKeyStore, which the host (Robolectric) lacks: a security provider
 * under that name whose key store keeps the keys in memory, and whose AES key generator makes the key
 * for the alias of the KeyGenParameterSpec it is given and keeps it there. The app's cipher
 * (security.KeyStoreCipher, which keeps the login) then encrypts with the host's own AES.
 */
object KeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in of the test host") {
    /**
     * Alias to key, shared by every Store and Generator instance the JCA creates; the map is a
     * concurrent one.
     */
    private val storedKeys: MutableMap<String, Key> = ConcurrentHashMap()

    /**
     * The JCA looks services up by these type.algorithm keys and creates the named class
     * reflectively, so both nested classes need public no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    fun install() {
        // Adding only when no provider has this name makes repeated calls harmless; addProvider
        // appends the provider last in the preference order.
        if (Security.getProvider(name) == null) Security.addProvider(this)
    }

    class Store : KeyStoreSpi() {
        /**
         * Loading does nothing: keys are already in the shared map, and the stream and password
         * are ignored.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = storedKeys[alias]
        override fun engineContainsAlias(alias: String) = storedKeys.containsKey(alias)
        override fun engineIsKeyEntry(alias: String) = storedKeys.containsKey(alias)
        override fun engineDeleteEntry(alias: String) { storedKeys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(storedKeys.keys)
        override fun engineSize() = storedKeys.size
        /**
         * Keys set through the store go into the same map the generator fills, and the password is
         * ignored.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { storedKeys[alias] = key }
        /**
         * Only Key objects are supported; encoded key bytes, certificate entries and storing to a
         * stream throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        /**
         * Entries are keys only, so every certificate lookup answers null or false.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCreationDate(alias: String) = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * The spec from the last engineInit call; generateKey needs it for the alias and the key
         * size.
         */
        private var spec: KeyGenParameterSpec? = null

        /**
         * A spec of any other type fails here with a ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec names the key")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec names the key")
        override fun engineGenerateKey(): SecretKey {
            // Generating before an engineInit with a spec throws a NullPointerException.
            val spec = spec!!
            // getInstance picks the first provider that offers AES, and install appends this one
            // last, so the host's AES generator makes the key; it is stored under the spec's alias
            // and replaces any earlier key with that alias.
            return KeyGenerator.getInstance("AES").apply { init(spec.keySize) }.generateKey().also { storedKeys[spec.keystoreAlias] = it }
        }
    }
}
