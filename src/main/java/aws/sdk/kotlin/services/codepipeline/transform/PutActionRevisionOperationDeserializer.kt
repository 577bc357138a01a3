/*
 * Turns the HTTP response of a PutActionRevision call into a PutActionRevisionResponse. A
 * non-success status goes to throwPutActionRevisionError, which always throws, so the code below
 * runs only for successful responses.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.response.HttpResponse

public class PutActionRevisionOperationDeserializer : HttpDeserialize<PutActionRevisionResponse> { 
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): PutActionRevisionResponse {
        if (!response.status.isSuccess()) {
            throwPutActionRevisionError(context, response)
        }

        val builder = PutActionRevisionResponse.Builder()
        val payload = response.body.readAll()
        // A null body leaves both fields unset, and build() still returns a response.
        if (payload != null) {
            deserializePutActionRevisionOperationBody(builder, payload)
        }
        return builder.build()
    }
}
