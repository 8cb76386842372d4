package util

import java.util.TimeZone

object Defaults {
    val timeZone: TimeZone = TimeZone.getTimeZone("GMT")
}
