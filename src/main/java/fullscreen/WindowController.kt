/*
 * Wraps a fullscreen helper that callers reach through its helper property.
 */
package fullscreen

class WindowController(val helper: FullscreenHelper)
