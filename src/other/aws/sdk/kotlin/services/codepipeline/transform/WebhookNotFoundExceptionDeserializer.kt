/*
 * Turns an HTTP error response into a WebhookNotFoundException without reading the response or the
 * execution context.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.WebhookNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.response.HttpResponse

class WebhookNotFoundExceptionDeserializer : HttpDeserialize<WebhookNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): WebhookNotFoundException {
        // Every field keeps its builder default, so nothing from the response body reaches the
        // exception.
        val builder = WebhookNotFoundException.Builder()
        return builder.build()
    }
}
