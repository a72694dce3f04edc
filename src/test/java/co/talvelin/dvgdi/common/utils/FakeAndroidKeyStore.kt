/*
 * Registers a JCA provider under the name AndroidKeyStore whose key store and AES key generator
 * share one in-memory map from alias to key. Generating a key with a KeyGenParameterSpec puts it
 * in the map under the spec's alias, and the key store then returns it by that alias, so code that
 * creates a key and later loads it gets the same object back. install must run before the first
 * lookup of that provider. Nothing is written anywhere, certificates are never held, and nothing
 * in this object clears the map between tests.
 */
package co.talvelin.dvgdi.common.utils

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
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Robolectric has no AndroidKeyStore, which AppPreferences' MasterKey needs: this in-memory
 * stand-in holds the AES keys the app generates there. Call [install] before AppPreferences is used.
 */
object FakeAndroidKeyStore {
    /**
     * This map is shared by KeyStore and AesKeyGenerator and has no locking. An alias that is set
     * twice keeps only the last key.
     */
    private val keys = HashMap<String, Key>()

    fun install() {
        // The check by name makes repeated install calls add nothing. A provider already
        // registered under this name is left in place.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore for tests") {
                init {
                    // The provider maps each service type and algorithm to a class name that the
                    // JCA instantiates by reflection. That is why both SPIs are public nested
                    // classes with no-argument constructors.
                    put("KeyStore.AndroidKeyStore", KeyStore::class.java.name)
                    put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
                }
            })
        }
    }

    class KeyStore : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The aliases are copied into a list first, so deleting entries while enumerating does not
         * disturb the enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * store and load do nothing. Loading with a null stream therefore succeeds and keeps the
         * keys already in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class AesKeyGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(random: SecureRandom?) {}
        /**
         * Only this overload records a spec. Any other parameter type fails the cast with
         * ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            // The key comes from the JDK's SunJCE AES generator. Its size is the spec's keySize,
            // or 256 bits when init got no spec, so a spec with keySize 256 yields a 32-byte key.
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(spec?.keySize ?: 256)
            val key = generator.generateKey()
            // Without a spec, the key is returned but never stored, so the key store cannot find
            // it afterwards.
            spec?.let { keys[it.keystoreAlias] = key }
            return key
        }
    }
}
