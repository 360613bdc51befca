/*
 * Registers a JCA provider named AndroidKeyStore, with a KeyStore and an RSA KeyPairGenerator that
 * share one in-memory map from alias to key pair. Generator writes a fresh 2048-bit pair under the
 * alias taken from its parameter spec. Store serves those pairs back as private keys, each with a
 * one-certificate chain that wraps the public key. The map lives in this object, so pairs outlast
 * Store and Generator instances and last across tests in the same JVM until deleted.
 */
package com.prilavik.one

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Stand-in for the device's "AndroidKeyStore" provider, which Robolectric doesn't have: RSA key pairs generated
 * under an alias and kept in memory for the JVM's life, as a phone keeps them in its keystore.
 */
object DeviceKeyStore {
    /**
     * Synchronized so that generator and store calls from different threads see one consistent
     * map; LinkedHashMap keeps aliases in first-insertion order.
     */
    private val entries = Collections.synchronizedMap(LinkedHashMap<String, KeyPair>())

    fun install() {
        // Returns early if any provider of that name exists, so repeated calls register only one.
        if (Security.getProvider("AndroidKeyStore") != null) return
        // addProvider puts it last in preference order; the put entries map type.algorithm to
        // class names that the JCA instantiates reflectively, which is why Store and Generator are
        // nested rather than inner classes and have no-arg constructors.
        Security.addProvider(object : Provider("AndroidKeyStore", 1.0, "device keystore stand-in") {
            init {
                put("KeyStore.AndroidKeyStore", Store::class.java.name)
                put("KeyPairGenerator.RSA", Generator::class.java.name)
            }
        })
    }

    /**
     * Certificate carrying only the public key: getEncoded returns the key's own encoding, and
     * both verify methods return without checking anything.
     */
    class PublicKeyCertificate(private val key: PublicKey) : Certificate("device") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString() = "certificate for $key"
        override fun getPublicKey(): PublicKey = key
    }

    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            entries[alias]?.let { arrayOf(PublicKeyCertificate(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        /**
         * No creation time is stored; each call for a known alias returns the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (entries.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // A key is stored only together with a chain: a null chain throws
            // NullPointerException, and the pair is built from the chain's first certificate.
            entries[alias] = KeyPair(chain!!.first().publicKey, key as PrivateKey)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { entries.remove(alias) }
        /**
         * Enumerates a copy of the keys, so entries added or removed during the enumeration are
         * not seen.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())
        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)
        override fun engineSize() = entries.size
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is persisted, so store and load with any stream do nothing and the map is the
         * whole state.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            entries[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(PublicKeyCertificate(it.public))) }
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Used when generateKeyPair runs without an AlgorithmParameterSpec having set an alias.
         */
        private var alias = "default"

        /**
         * The requested key size is ignored; pairs are always 2048-bit.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec type with a getKeystoreAlias method works; one without it throws
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
        }
        override fun generateKeyPair(): KeyPair {
            // Naming SunRsaSign keeps the request from resolving to this provider's own RSA
            // generator.
            val rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            rsa.initialize(2048)
            // A second pair under the same alias replaces the first.
            return rsa.generateKeyPair().also { entries[alias] = it }
        }
    }
}
