/*
 * Adapts TLS sockets through a delegate adapter that is built on first use. findOrCreateAdapter
 * creates it from the factory for the first matching socket and caches it, and
 * configureTlsExtensions and getSelectedProtocol forward to it. Socket-factory questions get fixed
 * answers.
 */
package android.tls.socket

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import okhttp3.Protocol
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

/**
 * A [SocketAdapter] that creates its delegate adapter from [adapterFactory] the first time
 * a matching socket is seen.
 */
class LazySocketAdapter(
  private val adapterFactory: DeferredSocketAdapter.Factory
) : SocketAdapter {
  private var adapter: SocketAdapter? = null

  /**
   * Synchronized so that two sockets arriving together create at most one adapter. Once the
   * adapter is set, it is returned for any later socket without checking the match again.
   */
  @Synchronized fun findOrCreateAdapter(sslSocket: SSLSocket): SocketAdapter? {
    if (adapter == null && adapterFactory.matchesSocket(sslSocket)) {
      adapter = adapterFactory.create(sslSocket)
    }
    return adapter
  }

  override fun matchesSocket(sslSocket: SSLSocket) = adapterFactory.matchesSocket(sslSocket)

  override fun matchesSocketFactory(sslSocketFactory: SSLSocketFactory) = false

  override fun trustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    findOrCreateAdapter(sslSocket)?.configureTlsExtensions(sslSocket, hostname, protocols)
  }

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      findOrCreateAdapter(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun isSupported() = true
}
