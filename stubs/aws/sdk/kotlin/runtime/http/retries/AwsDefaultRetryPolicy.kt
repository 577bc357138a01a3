// Replacement of the outside runtime's default retry policy: a small working stand-in written from
// this project's callers.
package aws.sdk.kotlin.runtime.http.retries

import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.retries.RetryPolicy

/**
 * Retries server errors and throttling; a client error is never retried.
 */
public object AwsDefaultRetryPolicy : RetryPolicy {
    private val throttlingCodes = setOf(
        "Throttling", "ThrottlingException", "ThrottledException", "RequestThrottledException",
        "TooManyRequestsException", "RequestLimitExceeded", "SlowDown",
    )

    override fun shouldRetry(error: Throwable): Boolean {
        if (error !is ServiceException) return false
        val metadata = error.sdkErrorMetadata
        val status = (metadata.protocolResponse as? HttpResponse)?.status?.value ?: return false
        return metadata.errorCode in throttlingCodes || status == 429 || status >= 500
    }
}
