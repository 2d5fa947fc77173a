/*
 * Recognizes socket factories of the given class or its subclasses and reads their trust manager
 * through reflection, going from the factory's sslParameters object to a trust-manager field on
 * it.
 */
package android.tls.socket

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import reflection.ReflectionUtils

/**
 * Socket adapter that recognizes socket factories of [sslSocketFactoryClass] and reads their
 * trust manager reflectively from the factory's `sslParameters` object.
 */
class ReflectiveSocketAdapterFactory(
  sslSocketClass: Class<*>,
  private val sslSocketFactoryClass: Class<*>,
  private val sslParametersClass: Class<*>
) : SocketAdapterFactoryBase(sslSocketClass) {

  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory): Boolean {
    return sslSocketFactoryClass.isInstance(sslSocketFactory)
  }

  override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? {
    // If the sslParameters read gives null, !! throws NullPointerException. The x509TrustManager
    // field is read first, and trustManager is read only when that gives null; if both give null,
    // the result is null.
    return ReflectionUtils.readField(
      sslSocketFactory,
      sslParametersClass, "sslParameters"
    )!!.let { paramField ->
      ReflectionUtils.readField(
        paramField,
        X509TrustManager::class.java, "x509TrustManager"
      ) ?: ReflectionUtils.readField(
        paramField,
        X509TrustManager::class.java, "trustManager"
      )
    }
  }
}
