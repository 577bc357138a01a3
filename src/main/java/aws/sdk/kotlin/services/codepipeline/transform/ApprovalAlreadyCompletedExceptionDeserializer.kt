/*
 * Builds an ApprovalAlreadyCompletedException from an HTTP error response: it reads the whole body
 * and hands the bytes to the JSON error parser, which fills in the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ApprovalAlreadyCompletedException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ApprovalAlreadyCompletedExceptionDeserializer : HttpDeserialize<ApprovalAlreadyCompletedException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ApprovalAlreadyCompletedException {
        val builder = ApprovalAlreadyCompletedException.Builder()
        val bytes = response.body.readAll()
        // If reading the body yields null, the parser is skipped and the exception is built with
        // no message set.
        if (bytes != null) {
            deserializeApprovalAlreadyCompletedExceptionError(builder, bytes)
        }
        return builder.build()
    }
}
