/*
 * Builds the HTTP request for ListActionExecutions as a POST to "/" whose body is the JSON made by
 * serializeListActionExecutionsOperationBody.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

internal class ListActionExecutionsOperationSerializer : HttpSerialize<ListActionExecutionsRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListActionExecutionsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url { path = "/" }
        val payload = serializeListActionExecutionsOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // Because the path is fixed, every request field travels in the body. The JSON 1.1 content
        // type is attached only when the body is not HttpBody.Empty.
        if (builder.body !is HttpBody.Empty) { builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1") }

        return builder
    }
}
