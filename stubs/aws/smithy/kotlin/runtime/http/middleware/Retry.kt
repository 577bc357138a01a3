// Replacement of the outside runtime's retry middleware: a small working stand-in written from this
// project's callers.
package aws.smithy.kotlin.runtime.http.middleware

import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.Feature
import aws.smithy.kotlin.runtime.http.operation.Middleware
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.retries.RetryPolicy
import aws.smithy.kotlin.runtime.retries.RetryStrategy

/**
 * Runs the rest of the chain, and the answer's deserialization with it, under the retry strategy.
 */
public class Retry(private val config: Config) : Middleware {
    public class Config {
        public lateinit var strategy: RetryStrategy
        public lateinit var policy: RetryPolicy
    }

    override suspend fun <O> handle(context: ExecutionContext, request: HttpRequestBuilder, next: suspend (HttpRequestBuilder) -> O): O =
        config.strategy.retry(config.policy) { next(request) }

    public companion object : Feature<Config> {
        override fun create(configure: (Config) -> Unit): Middleware = Retry(Config().also(configure))
    }
}
