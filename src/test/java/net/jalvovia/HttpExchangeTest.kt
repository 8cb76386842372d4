/*
 * Tests HttpExchange against one connection: bindStream sets the connection's stream and adds a
 * reference naming that connection, a second bind fails Kotlin's check(), removeCall drops the
 * call from the client's registry, and isGetRequest matches "GET" but not "POST".
 */
package net.jalvovia

import chain.Request
import chain.RequestChain
import client.Call
import client.HttpClient
import java.net.Socket
import org.junit.Assert.*
import org.junit.Test

class HttpExchangeTest {
    /**
     * JUnit builds a new instance per test, so each test starts with a connection whose stream is
     * null.
     */
    private val connection = HttpConnection(HttpClient(), Socket(), "tag")

    private fun exchange(method: String) = HttpExchange(connection, StreamFactory(), RequestChain(Request(method)))

    @Test
    fun bindsStreamsDropsCallsAndTellsGetRequests() {
        val stream = Stream()
        exchange("GET").bindStream(stream)
        assertSame(stream, connection.stream)
        assertSame(connection, stream.references.single().connection)

        val call = Call()
        connection.client.callRegistry.entries.add(call)
        exchange("GET").removeCall(call)
        assertEquals(listOf<Call>(), connection.client.callRegistry.entries)
        assertTrue(exchange("GET").isGetRequest())
        assertFalse(exchange("POST").isGetRequest())
    }

    @Test
    fun secondStreamOnOneConnectionFails() {
        exchange("GET").bindStream(Stream())
        assertEquals("Check failed.", assertThrows(IllegalStateException::class.java) { exchange("GET").bindStream(Stream()) }.message)
    }
}
