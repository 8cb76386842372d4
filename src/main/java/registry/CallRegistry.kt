/*
 * Keeps calls in an ordered mutable list that exchanges remove from.
 */
package registry

import client.Call

class CallRegistry {
    val entries = mutableListOf<Call>()
}
