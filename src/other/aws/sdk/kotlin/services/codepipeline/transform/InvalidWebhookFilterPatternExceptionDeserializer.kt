/*
 * Turns an HTTP error response into an InvalidWebhookFilterPatternException. It reads the whole
 * body and hands the bytes to the JSON error parser, which fills in the builder's message.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.InvalidWebhookFilterPatternException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class InvalidWebhookFilterPatternExceptionDeserializer : HttpDeserialize<InvalidWebhookFilterPatternException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): InvalidWebhookFilterPatternException {
        val builder = InvalidWebhookFilterPatternException.Builder()
        // If readAll yields null, parsing is skipped and the exception is built without a message.
        response.body.readAll()?.let { deserializeInvalidWebhookFilterPatternExceptionError(builder, it) }
        return builder.build()
    }
}
