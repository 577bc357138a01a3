// Replacement of the outside runtime's error and user-agent helpers: a small working stand-in
// written from this project's callers.
package aws.sdk.kotlin.runtime.http

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public data class ErrorDetails(public val code: String?, public val message: String?)

/**
 * A copy of the response whose body is the given payload, so that it can be read again.
 */
public fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    HttpResponse(status, headers, payload?.let { ByteArrayContent(it) } ?: HttpBody.Empty)

/**
 * Records the error's code, message and request id, and the response, on a service exception.
 */
public fun ServiceException.setAseErrorMetadata(response: HttpResponse, errorDetails: ErrorDetails?) {
    // The message is not recorded here, unlike the SDK helper, which also stores it.
    val attributes = sdkErrorMetadata.attributes
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
    errorDetails?.code?.let { attributes[ServiceErrorMetadata.ErrorCode] = it }
    response.headers["X-Amzn-RequestId"]?.let { attributes[ServiceErrorMetadata.RequestId] = it }
}

public fun setAseErrorMetadata(exception: Any, response: HttpResponse, errorDetails: ErrorDetails?) {
    if (exception is ServiceException) exception.setAseErrorMetadata(response, errorDetails)
}

public class AwsUserAgentMetadata(public val serviceId: String, public val version: String) {
    public val userAgent: String
        get() = "$serviceId/$version lang/kotlin/${KotlinVersion.CURRENT} os/${System.getProperty("os.name")}"
}
