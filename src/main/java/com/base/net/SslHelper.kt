/*
 * Builds an SSLSocketFactory and a matching X509TrustManager for client connections. The
 * constructor turns the certificate streams into trust managers and turns an optional key store
 * stream and password into key managers. It then wraps the trust managers in CustomTrustManager,
 * or falls back to DefaultTrustManager when none could be built, and initializes one SSLContext
 * with them. Both trust manager classes are inner, so they can call findSystemTrustManager to
 * consult the platform's default trust store. Callers are expected to hand sslSocketFactory and
 * trustManager to a client together.
 */
package com.base.net

import com.common.game.StringDecoder

import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SslHelper @Throws(KeyManagementException::class, KeyStoreException::class, NoSuchAlgorithmException::class) constructor(
    bksFile: InputStream?, password: String?, vararg certificates: InputStream
) {
    val sslSocketFactory: SSLSocketFactory
    val trustManager: X509TrustManager

    init {
        val trustManagers = buildTrustManagers(*certificates)
        val keyManagers = loadKeyManagers(bksFile, password)
        val sslContext = SSLContext.getInstance(StringDecoder.decode(""))

        // If trustManagers is non-null but holds no X509TrustManager, CustomTrustManager gets null
        // as its local manager.
        trustManager = if (trustManagers != null) CustomTrustManager(findX509TrustManager(trustManagers)) else DefaultTrustManager()

        // Null keyManagers means no client certificate is offered; a null SecureRandom leaves the
        // choice of randomness to the provider.
        sslContext.init(keyManagers, arrayOf<TrustManager>(trustManager), null)
        sslSocketFactory = sslContext.socketFactory
    }

    private fun buildTrustManagers(vararg certificates: InputStream): Array<TrustManager>? {
        // No certificates gives null, which makes init choose DefaultTrustManager.
        if (certificates.isEmpty()) return null

        try {
            val certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(""))
            // load(null) creates an empty in-memory store to receive the certificate entry.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }

            // Only the first certificate is put into the key store
            val certificate = certificates[0]
            keyStore.setCertificateEntry("1", certificateFactory.generateCertificate(certificate))
            // Only this stream is closed here; any further streams are neither read nor closed.
            certificate.close()

            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            return trustManagerFactory.trustManagers
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun loadKeyManagers(bksFile: InputStream?, password: String?): Array<KeyManager>? {
        // Client keys need both a stream and a password; if either is missing, no key managers are
        // built.
        if (bksFile == null || password == null) return null

        return try {
            val keyStore = KeyStore.getInstance(StringDecoder.decode("")).apply {
                // The same password opens the store and, in the next step, unlocks its private
                // keys.
                load(bksFile, password.toCharArray())
            }

            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(keyStore, password.toCharArray())
            keyManagerFactory.keyManagers
        } catch (e: Exception) {
            // Load or init failures are printed and yield null, so the SSLContext is still built,
            // just without client keys.
            e.printStackTrace()
            null
        }
    }

    /**
     * Returns the first X509TrustManager in array order, or null when there is none.
     */
    private fun findX509TrustManager(trustManagers: Array<TrustManager>): X509TrustManager? {
        for (trustManager in trustManagers) {
            if (trustManager is X509TrustManager) return trustManager
        }
        return null
    }

    /** 系统证书的 TrustManager */
    private fun findSystemTrustManager(): X509TrustManager? {
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the platform's default trusted certificates.
        trustManagerFactory.init(null as KeyStore?)
        return findX509TrustManager(trustManagerFactory.trustManagers)
    }

    /**
     * 自定义 TrustManager，优先走系统证书，再走自签名证书
     */
    inner class CustomTrustManager @Throws(KeyStoreException::class, NoSuchAlgorithmException::class) constructor(
        private val localTrustManager: X509TrustManager?
    ) : X509TrustManager {
        /**
         * Looked up once, when this manager is constructed.
         */
        private val systemTrustManager: X509TrustManager? = findSystemTrustManager()

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) = Unit

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            try {
                // The local manager runs only when the system check throws CertificateException; a
                // passing system check skips it.
                systemTrustManager?.checkServerTrusted(chain, authType)
            } catch (e: CertificateException) {
                localTrustManager?.checkServerTrusted(chain, authType)
            }
        }

        /**
         * An empty array means no accepted issuers are advertised to the peer.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    /**
     * 无自签名证书时使用，只认系统证书
     */
    inner class DefaultTrustManager : X509TrustManager {
        private val systemTrustManager = findSystemTrustManager()

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) = Unit

        @Throws(CertificateException::class)
        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            // A non-null manager returns Unit, so the elvis throws only when no system trust
            // manager was found, and then every server chain is rejected.
            systemTrustManager?.checkServerTrusted(chain, authType) ?: throw CertificateException()
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }
}
