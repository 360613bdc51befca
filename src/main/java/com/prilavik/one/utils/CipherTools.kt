/*
 * Encrypts and decrypts strings with an AES-256 key that is stored on disk only after being
 * wrapped by an RSA key pair held in the Android keystore. On first access, encryptionKey reads
 * the key file and unwraps it with the keystore private key. If there is no file or loading fails,
 * a new AES key is generated, wrapped with the public key and written out. encryptString and
 * decryptString use that key for AES/CBC and use a SHA-256 digest of it as the HMAC-SHA256 key.
 * Each output is a prefixed Base64 blob of marker, ciphertext, IV and MAC.
 */
package com.prilavik.one.utils

import android.annotation.SuppressLint
import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import android.util.Base64
import com.briribex.one.logging.CrashLogger
import com.prilavik.one.PrilavikOne
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.security.DigestException
import java.security.GeneralSecurityException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.spec.AlgorithmParameterSpec
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

object CipherTools {

    private val appInstance = PrilavikOne.instance

    private const val ALIAS = "Prilavik.One"
    private const val KEY_FILENAME = "prilavik.one.ks"
    private const val ENCODING_VERSION = "E1"
    /**
     * Must stay in step with the length of ENCODING_VERSION: decryptString reads this letter to
     * learn how many version characters come before the Base64 text.
     */
    private const val ENCODING_VERSION_STRING_LENGTH_PREFIX = 'c' // 'a' = 0, 'b' = 1, 'c' = 2, etc.
    /**
     * One shared generator supplies both the AES key material and every per-call IV.
     */
    private val secureRandom = SecureRandom()

    /**
     * Computed once per process. IOException or GeneralSecurityException while loading is logged
     * and treated like a missing key, so a fresh key replaces the old one and strings encrypted
     * under the old key will fail their MAC check afterwards.
     */
    val encryptionKey: SecretKey by lazy {
        (try {
            loadEncryptionKey()
        } catch (e: IOException) {
            CrashLogger.instance.warn("Could not load stored encryption key. Trying to generate a new one.", e, TAG)
            null
        } catch (e: GeneralSecurityException) {
            CrashLogger.instance.warn("Could not load stored encryption key. Trying to generate a new one.", e, TAG)
            null
        }  ?: generateAesKey().also {
            // Only the RSA-wrapped form is persisted; storeKeyData logs write errors instead of
            // throwing, so the new key still serves this process even if saving fails.
            storeKeyData(wrapWithRsa(it))
        })
    }

    /**
     * Derived from encryptionKey rather than stored, so it always changes together with it.
     */
    private val hmacKey: SecretKey by lazy {
        sha256Key(encryptionKey)
    }

    private fun generateAesKey(): SecretKey {
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256, secureRandom)
        return keyGen.generateKey()
    }

    /**
     * Hashes the raw key bytes into a 32-byte key; a key that exposes no encoded form is returned
     * unchanged.
     */
    private fun sha256Key(key: SecretKey): SecretKey {
        val rawKey = key.encoded ?: return key
        return SecretKeySpec(MessageDigest.getInstance("SHA256").digest(rawKey), "AES")
    }

    /**
     * ORs the XOR of every byte pair and checks only after the loop, so it does not stop at the
     * first mismatch; a length mismatch throws IllegalArgumentException, and any differing byte
     * throws DigestException.
     */
    private fun verifyMac(data: ByteArray, start: Int, end: Int, mac: ByteArray) {
        val length = end - start
        if (mac.size != length) {
            throw IllegalArgumentException("Unexpected HMAC length")
        }
        var result = 0
        for (index in start until end) {
            result = result or (mac[index - start].toInt() xor data[index].toInt())
        }
        if (result != 0) {
            throw DigestException()
        }
    }

    @JvmStatic
    fun encryptString(input: String?): String? {
        // Null and empty strings pass through unencrypted, so decryptString cannot be applied to
        // every result of this method.
        if (input == null || input.isEmpty()) return input

        // A 4-byte marker placed before the ciphertext and covered by the MAC; decryptString skips
        // exactly these 4 bytes.
        val versionNumberBytes = "A001".toByteArray()
        val inputBytes = input.toByteArray()
        // A fresh random 16-byte IV per call, so equal inputs give different outputs.
        val ivBytes = ByteArray(16)
        secureRandom.nextBytes(ivBytes)
        val ivSpec = IvParameterSpec(ivBytes)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val mac = Mac.getInstance("HmacSHA256")
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, ivSpec)
        val cipherBytes = cipher.doFinal(inputBytes)
        // The MAC covers marker, ciphertext and IV in the same order they are laid out below,
        // which lets decryptString MAC the whole buffer except its last 32 bytes.
        mac.init(hmacKey)
        mac.update(versionNumberBytes)
        mac.update(cipherBytes)
        mac.update(ivBytes)
        val macBytes = mac.doFinal()

        // Layout: 4 marker bytes, ciphertext, 16-byte IV, 32-byte HMAC; a 5-byte input pads to 16
        // cipher bytes, giving 68 bytes in total.
        val encryptedBytes = ByteArray(versionNumberBytes.size + cipherBytes.size + ivBytes.size + macBytes.size)
        System.arraycopy(versionNumberBytes, 0, encryptedBytes, 0, versionNumberBytes.size)
        System.arraycopy(cipherBytes, 0, encryptedBytes, versionNumberBytes.size, cipherBytes.size)
        System.arraycopy(ivBytes, 0, encryptedBytes, versionNumberBytes.size + cipherBytes.size, ivBytes.size)
        System.arraycopy(macBytes, 0, encryptedBytes, versionNumberBytes.size + cipherBytes.size + ivBytes.size, macBytes.size)
        val encodedBytes = Base64.encode(encryptedBytes, Base64.NO_WRAP)
        val output = String(encodedBytes)
        // In order to easily tell the difference between unencrypted and encrypted words, we prepend a letter
        // which tells us how many characters there are in the version prefix. So the result looks like "cE1XXXXXXXXXXXXXXXX..."
        return ENCODING_VERSION_STRING_LENGTH_PREFIX.toString() + ENCODING_VERSION + output
    }

    @JvmStatic
    fun decryptString(input: String?): String {
        // Unlike encryptString, null or empty input is rejected here rather than returned.
        if (input.isNullOrEmpty()) throw IllegalArgumentException("Input is empty or null")

        //  Obtain the current length of the encoding version
        // This value is prepended to the encoded version String as a single character
        // Take its ASCII representation and subtract the value of 'a' to get the length
        // of the actual String defining the version number.
        val versionStringLength = input[0].toInt() - 'a'.toInt()
        // For the current prefix, 'c' gives 2; a letter of 'a' or lower gives zero or less and is
        // rejected.
        if (versionStringLength <= 0) {
            throw IllegalArgumentException(String.format(
                    "Encode version length: '%s' is not valid, it must be greater or equal to 0", versionStringLength))
        }
        // Takes the characters after the letter, for example "E1" from "cE1...".
        val version = input.substring(1, versionStringLength + 1)
        if (version != ENCODING_VERSION) {
            throw IllegalArgumentException(String.format(
                    "Encode version received was: '%s', Encode version supported is: '%s'",
                    input,
                    ENCODING_VERSION))
        }
        // And finally remove the prepended length indicator and version prefix before base64 decoding the result
        val base64Input = input.substring(1 + versionStringLength)
        val inputBytes = Base64.decode(base64Input, Base64.DEFAULT)
        val lengthIVBytes = 16
        // For a 68-byte buffer: lengthDataBytes is 52 (everything before the MAC),
        // lengthCipherBytes is 36 (marker plus ciphertext, where the IV starts) and
        // lengthVersionBytes is 32 (ciphertext alone).
        val lengthCipherBytes = inputBytes.size - lengthIVBytes - 32
        val lengthDataBytes = inputBytes.size - 32
        val lengthVersionBytes = lengthCipherBytes - 4
        // Any buffer shorter than 52 bytes (4 + 16 + 32) makes lengthVersionBytes negative and
        // fails here.
        if (lengthCipherBytes < 0 || lengthDataBytes < 0 || lengthVersionBytes < 0) {
            throw IOException("Invalid byte array input for decryption.")
        }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(hmacKey)
        // The MAC is checked before decrypting, so altered data or a different key fails with
        // DigestException before the cipher runs.
        mac.update(inputBytes, 0, lengthDataBytes)
        val computedMac = mac.doFinal()
        verifyMac(inputBytes, lengthDataBytes, inputBytes.size, computedMac)
        // The IV is read from the 16 bytes that follow the ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, encryptionKey, IvParameterSpec(inputBytes, lengthCipherBytes, lengthIVBytes))
        // Starts at offset 4 to skip the marker. Both directions use Kotlin's default UTF-8
        // conversion.
        val decryptedBytes = cipher.doFinal(inputBytes, 4, lengthVersionBytes)

        return String(decryptedBytes)
    }

    @Synchronized
    private fun generateRsaKeyPair(): KeyPair {
        val keyStore = KeyStore.getInstance(PROVIDER_ANDROID).apply { load(null) }
        CrashLogger.instance.info("Generating key information from AndroidKeyStore.", null, TAG)
        val kpGen = KeyPairGenerator.getInstance(KEY_ALGORITHM_RSA, PROVIDER_ANDROID)
        kpGen.initialize(buildKeySpec())
        return kpGen.generateKeyPair()
    }

    /**
     * The subject becomes "CN=Prilavik.One, OU=" followed by the package name. The PKCS1 padding
     * allowed here must match KEY_ALGORITHM_XFORM_RSA, which wrap and unwrap use.
     */
    private fun buildKeySpec(): AlgorithmParameterSpec {
        val dnBuilder = StringBuilder()
        dnBuilder.run {
            this.append(String.format(Locale.ROOT, "CN=%s", ALIAS))
            this.append(", ")
            this.append(String.format(Locale.ROOT, "OU=%s", appInstance.packageName))
        }
        return KeyGenParameterSpec.Builder(
                ALIAS,
                PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
                .setCertificateSubject(X500Principal(dnBuilder.toString()))
                .setCertificateSerialNumber(BigInteger.ONE)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build()
    }

    /**
     * Returns null only when the key file is missing; otherwise it returns the collected file
     * bytes, read in 1024-byte blocks.
     */
    private fun readKeyFile() : ByteArray? {
        val file = File(appInstance.getDir(appInstance.packageName, Context.MODE_PRIVATE), KEY_FILENAME)
        if (!file.exists()) {
            CrashLogger.instance.info("Key file to read does not exist", null, TAG)
            return null
        }
        val os = ByteArrayOutputStream()
        try {
            file.forEachBlock(1024) { buffer, bytesRead ->
                os.write(buffer, 0, bytesRead)
            }
        } catch (e: IOException) {
            CrashLogger.instance.error("There was an error while trying to load the encryption key.", e, TAG)
        }
        return os.toByteArray()
    }

    @Synchronized
    private fun getKeyPair(): KeyPair {
        val keyStore = KeyStore.getInstance(PROVIDER_ANDROID).apply { load(null) }
        return if (hasKeyAlias(keyStore)) {
            CrashLogger.instance.info("Reading key information from KeyStore.", null, TAG)
            val entry = try {
                keyStore.getEntry(ALIAS, null) as KeyStore.PrivateKeyEntry
            } catch (e: RuntimeException) {
                CrashLogger.instance.warn("Error while retrieving KeyPair information from KeyStore. Trying to regenerate.", e, TAG)
                return generateRsaKeyPair()
            }
            KeyPair(entry.certificate.publicKey, entry.privateKey)
        } else {
            CrashLogger.instance.info("KeyPair entry does not exist.", null, TAG)
            generateRsaKeyPair()
        }
    }

    @Synchronized
    private fun hasKeyAlias(keyStore: KeyStore): Boolean = keyStore.containsAlias(ALIAS)

    /**
     * Unwraps with the keystore private key. IllegalArgumentException is rethrown as
     * KeyStoreException, a GeneralSecurityException, so loadEncryptionKey's cleanup path handles
     * it.
     */
    @SuppressLint("GetInstance")
    private fun unwrapKey(encryptedBytes: ByteArray): SecretKey {
        val cipher = Cipher.getInstance(KEY_ALGORITHM_XFORM_RSA)
        cipher.init(Cipher.UNWRAP_MODE, getKeyPair().private)
        return try {
            cipher.unwrap(encryptedBytes, "AES", Cipher.SECRET_KEY) as SecretKey
        } catch (badKey: IllegalArgumentException) {
            throw KeyStoreException(badKey)
        }
    }

    private fun deleteKeyFile() {
        val file = File(appInstance.getDir(appInstance.packageName, Context.MODE_PRIVATE), KEY_FILENAME)
        if (file.exists()) {
            CrashLogger.instance.info("Deleting encryption key", null, TAG)
            if (!file.delete()) {
                CrashLogger.instance.info("Deleting encryption key failed", null, TAG)
            }
        }
    }

    @Synchronized
    private fun deleteKeyEntry() {
        val keyStore = KeyStore.getInstance(PROVIDER_ANDROID).apply { load(null) }
        keyStore.deleteEntry(ALIAS)
    }

    @Synchronized
    private fun loadEncryptionKey(): SecretKey? {
        CrashLogger.instance.info("Trying to load encryption key", null, TAG)
        return try {
            readKeyFile()?.run {
                unwrapKey(this)
            }.also {
                if (it != null) {
                    CrashLogger.instance.info("Encryption key loaded successfully", null, TAG)
                }
            }
        } catch (generalSecurityException: GeneralSecurityException) {
            CrashLogger.instance.error("Could not access encryption key.", generalSecurityException, TAG)
            deleteKeyFile()
            deleteKeyEntry()
            throw generalSecurityException
        }
    }

    private fun wrapWithRsa(key: SecretKey): ByteArray {
        val cipher = Cipher.getInstance(KEY_ALGORITHM_XFORM_RSA)
        // getKeyPair creates the RSA pair here if the keystore has none yet.
        cipher.init(Cipher.WRAP_MODE, getKeyPair().public)
        return cipher.wrap(key)
    }

    private fun storeKeyData(bytes: ByteArray) {
        try {
            CrashLogger.instance.info("Storing encryption key", null, TAG)
            val file = File(appInstance.getDir(appInstance.packageName, Context.MODE_PRIVATE), KEY_FILENAME)
            file.writeBytes(bytes)
        } catch (e: IOException) {
            CrashLogger.instance.error("Could not write encryption key to storage.", e, TAG)
        }
    }

    private const val PROVIDER_ANDROID = "AndroidKeyStore"
    private const val KEY_ALGORITHM_RSA = "RSA"
    /**
     * Must match the encryption padding set in buildKeySpec.
     */
    private const val KEY_ALGORITHM_XFORM_RSA = "RSA/ECB/PKCS1Padding"

    private const val TAG = "CipherTools"
}
