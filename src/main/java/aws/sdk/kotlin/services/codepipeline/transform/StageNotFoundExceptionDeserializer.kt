/*
 * Turns an HTTP error response into a StageNotFoundException by reading the whole body and passing
 * the bytes to deserializeStageNotFoundExceptionError to fill a builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.StageNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class StageNotFoundExceptionDeserializer : HttpDeserialize<StageNotFoundException> {

    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): StageNotFoundException {
        val builder = StageNotFoundException.Builder()
        // If readAll gives null, parsing is skipped and the exception is built from an untouched
        // builder.
        response.body.readAll()?.let { deserializeStageNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}
