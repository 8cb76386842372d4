/*
 * Carries one request whose method string an exchange reads to tell GET.
 */
package chain

class RequestChain(val request: Request)

class Request(val method: String)
