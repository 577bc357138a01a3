/*
 * Turns an HTTP error response into an ActionTypeNotFoundException. It reads the whole body and
 * passes the bytes to deserializeActionTypeNotFoundExceptionError, which fills a builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class ActionTypeNotFoundExceptionDeserializer : HttpDeserialize<ActionTypeNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ActionTypeNotFoundException {
        val builder = ActionTypeNotFoundException.Builder()
        // If readAll gives null, parsing is skipped and the exception is built with no fields set.
        response.body.readAll()?.also { deserializeActionTypeNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}
