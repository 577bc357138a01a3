// Replacement of the outside runtime's retry strategy: a small working stand-in written from this
// project's callers.
package aws.smithy.kotlin.runtime.retries

import kotlinx.coroutines.delay

public fun interface RetryPolicy {
    public fun shouldRetry(error: Throwable): Boolean
}

public interface RetryStrategy {
    public suspend fun <R> retry(policy: RetryPolicy, block: suspend () -> R): R
}

/**
 * Tries up to maxAttempts times, doubling the delay after each retried failure.
 */
public class StandardRetryStrategy : RetryStrategy {
    private val maxAttempts = 3
    private val initialDelayMillis = 100L

    override suspend fun <R> retry(policy: RetryPolicy, block: suspend () -> R): R {
        var delayMillis = initialDelayMillis
        var attempt = 1
        while (true) {
            try {
                return block()
            } catch (e: Exception) {
                if (attempt >= maxAttempts || !policy.shouldRetry(e)) throw e
            }
            // No jitter here, unlike the runtime's backoff.
            delay(delayMillis)
            delayMillis *= 2
            attempt++
        }
    }
}
