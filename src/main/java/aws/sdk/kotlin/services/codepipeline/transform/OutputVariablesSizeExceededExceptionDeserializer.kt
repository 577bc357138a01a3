/*
 * Builds an OutputVariablesSizeExceededException from an HTTP response, passing the full body
 * bytes to deserializeOutputVariablesSizeExceededExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.OutputVariablesSizeExceededException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class OutputVariablesSizeExceededExceptionDeserializer : HttpDeserialize<OutputVariablesSizeExceededException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): OutputVariablesSizeExceededException {
        val builder = OutputVariablesSizeExceededException.Builder()
        // A null body means no parsing, and the exception is built from an untouched builder.
        response.body.readAll()?.let { deserializeOutputVariablesSizeExceededExceptionError(builder, it) }
        return builder.build()
    }
}
