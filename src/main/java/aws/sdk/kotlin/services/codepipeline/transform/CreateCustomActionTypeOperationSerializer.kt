package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class CreateCustomActionTypeOperationSerializer : HttpSerialize<CreateCustomActionTypeRequest> {
    /**
     * Every request is a POST to "/" with the JSON body built from the input.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateCustomActionTypeRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        val content = serializeCreateCustomActionTypeOperationBody(context, input)
        body = ByteArrayContent(content)
        // setMissing keeps any Content-Type already set on the request.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}
