// Replacement of the outside runtime's time types: a small working stand-in written from this
// project's callers.
package aws.smithy.kotlin.runtime.time

import java.math.BigDecimal
import java.math.RoundingMode

public enum class TimestampFormat { EPOCH_SECONDS }

public data class Instant(public val epochSeconds: Long, public val nanosecondsOfSecond: Int) {
    /**
     * Whole seconds stay a plain integer; a fraction is written with no trailing zeros.
     */
    public fun toEpochSecondsText(): String =
        if (nanosecondsOfSecond == 0) epochSeconds.toString()
        else BigDecimal.valueOf(epochSeconds).add(BigDecimal.valueOf(nanosecondsOfSecond.toLong(), 9)).stripTrailingZeros().toPlainString()

    public companion object {
        public fun fromEpochSeconds(value: String): Instant {
            val seconds = BigDecimal(value)
            val whole = seconds.setScale(0, RoundingMode.FLOOR)
            return Instant(whole.longValueExact(), seconds.subtract(whole).movePointRight(9).toInt())
        }
    }
}
