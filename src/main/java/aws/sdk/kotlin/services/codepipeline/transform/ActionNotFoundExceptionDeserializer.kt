/*
 * Turns an HTTP error response into an ActionNotFoundException by reading the whole body and
 * passing the bytes to deserializeActionNotFoundExceptionError, which fills a builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class ActionNotFoundExceptionDeserializer : HttpDeserialize<ActionNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): ActionNotFoundException {
        val builder = ActionNotFoundException.Builder()
        // When readAll yields null, the exception is still built, with its message left unset.
        response.body.readAll()?.let { deserializeActionNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}
