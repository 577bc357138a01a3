/*
 * Gives a retry middleware config the client's configured retry strategy, paired with the fixed
 * AWS default retry policy.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.http.retries.AwsDefaultRetryPolicy
import aws.smithy.kotlin.runtime.http.middleware.Retry

internal class DefaultCodePipelineClientPollForThirdPartyJobsClosure3(private val client: DefaultCodePipelineClient) : (Retry.Config) -> Unit {
    override fun invoke(config: Retry.Config) {
        // Looked up through the client on each invoke.
        config.strategy = client.config.retryStrategy
        config.policy = AwsDefaultRetryPolicy
    }
}
