/*
 * Declares an empty call type, kept as entries in a call registry.
 */
package client

class Call
