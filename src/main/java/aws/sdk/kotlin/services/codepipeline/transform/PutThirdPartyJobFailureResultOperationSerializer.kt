/*
 * Builds the HTTP request for PutThirdPartyJobFailureResult as a POST to the root path, whose body
 * is the JSON from serializePutThirdPartyJobFailureResultOperationBody.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutThirdPartyJobFailureResultRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url

public class PutThirdPartyJobFailureResultOperationSerializer :
    HttpSerialize<PutThirdPartyJobFailureResultRequest> {
    override suspend fun serialize(context: ExecutionContext, input: PutThirdPartyJobFailureResultRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            // Every request for this operation goes to the root path.
            path = "/"
        }

        // The whole body is built in memory as a byte array before it is attached.
        val payload = serializePutThirdPartyJobFailureResultOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds the JSON 1.1 type
            // only when none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
