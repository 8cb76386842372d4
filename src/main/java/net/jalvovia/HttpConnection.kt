/*
 * Models a connection as a client, a socket, a tag, listeners and one nullable current stream,
 * whose references each name their connection; closed reads the socket.
 */
package net.jalvovia

import client.HttpClient
import java.net.Socket

class HttpConnection(val client: HttpClient, private val socket: Socket, val tag: String) {
    val listeners = mutableListOf<CallListener>()
    var stream: Stream? = null

    val closed: Boolean
        get() = socket.isClosed

    fun socket(): Socket = socket
}

class Stream {
    val references = mutableListOf<StreamReference>()
}

class StreamReference(val connection: HttpConnection, val tag: String)

class StreamFactory

interface CallListener
