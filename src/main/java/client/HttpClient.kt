/*
 * A client that creates and owns one call registry of its own.
 */
package client

import registry.CallRegistry

class HttpClient {
    val callRegistry = CallRegistry()
}
