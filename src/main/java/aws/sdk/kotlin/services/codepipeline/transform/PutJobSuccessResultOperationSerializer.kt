/*
 * Builds the HTTP request for PutJobSuccessResult as a POST to the root path. The JSON body comes
 * from serializePutJobSuccessResultOperationBody, and a JSON 1.1 content type is added when the
 * caller has not set one.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutJobSuccessResultRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

class PutJobSuccessResultOperationSerializer : HttpSerialize<PutJobSuccessResultRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutJobSuccessResultRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
        }

        // The body is the full JSON byte array from the companion serializer function.
        builder.body = ByteArrayContent(serializePutJobSuccessResultOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type the caller already set unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
