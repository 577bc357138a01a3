/*
 * Builds the RetryStageExecution HTTP request: a POST to "/" whose body is the JSON bytes from
 * serializeRetryStageExecutionOperationBody, with a JSON 1.1 content type added when needed.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class RetryStageExecutionOperationSerializer : HttpSerialize<RetryStageExecutionRequest> {
    override suspend fun serialize(context: ExecutionContext, input: RetryStageExecutionRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }

        // The payload becomes the body before the check, and setMissing leaves any Content-Type
        // header that is already present untouched.
        serializeRetryStageExecutionOperationBody(context, input).also { payload ->
            body = ByteArrayContent(payload)
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}
