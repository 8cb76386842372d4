/*
 * Ties one request chain to an HttpConnection and reads or writes that connection's fields.
 * Listener registration, stream binding, socket lookup and closed-state queries all go through the
 * connection. Exchanges that share a connection therefore share its listener list and its stream.
 */
package net.jalvovia

import chain.RequestChain
import client.Call
import java.io.IOException
import java.net.Socket
import registry.CallRegistry

class HttpExchange(val connection: HttpConnection, streamFactory: StreamFactory, val request: RequestChain) {

    fun addListener(listener: CallListener) {
        connection.listeners.add(listener)
    }

    fun getStream(): Stream? {
        return connection.stream
    }

    fun onConnectionStart() {
    }

    fun onFailure(call: Call, e: IOException?) {
    }

    fun bindStream(stream: Stream) {
        // Binding needs a connection with no stream yet. A second bind throws
        // IllegalStateException. Binding also adds a reference from the stream back to the
        // connection and its tag.
        check(connection.stream == null)
        connection.stream = stream
        stream.references.add(StreamReference(connection, connection.tag))
    }

    fun onStreamOpened(stream: Stream) {
    }

    fun onStreamClosed(stream: Stream) {
    }

    fun onHeaders(headers: List<*>, res: String?) {
    }

    fun onStreamAbort(stream: Stream) {
    }

    fun onStreamReset(stream: Stream) {
    }

    val socket: Socket?
        get() = connection.socket()

    // True when the request method is GET.
    fun isGetRequest(): Boolean {
        // The comparison is exact and case-sensitive, so "get" yields false.
        return request.request.method == "GET"
    }

    fun onStreamStart(stream: Stream) {
    }

    fun onStreamEnd(stream: Stream) {
    }

    val isClosed: Boolean
        get() = connection.closed

    fun onPing(payload: String?) {
    }

    fun removeCall(call: Call) {
        val callRegistry: CallRegistry = connection.client.callRegistry
        // Removal holds the registry's monitor, so it cannot interleave with other code that
        // synchronizes on the same registry.
        synchronized(callRegistry) { callRegistry.entries.remove(call) }
    }

    fun removeListener(listener: CallListener) {
        connection.listeners.remove(listener)
    }

    fun onConnectionEnd() {
    }
}
