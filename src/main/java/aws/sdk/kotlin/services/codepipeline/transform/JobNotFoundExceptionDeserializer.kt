/*
 * Builds a JobNotFoundException from an HTTP response, passing the body bytes to
 * deserializeJobNotFoundExceptionError to fill the builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.JobNotFoundException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal class JobNotFoundExceptionDeserializer : HttpDeserialize<JobNotFoundException> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): JobNotFoundException {
        val builder = JobNotFoundException.Builder()
        // A null body skips parsing, leaving the builder as created.
        response.body.readAll()?.let { deserializeJobNotFoundExceptionError(builder, it) }
        return builder.build()
    }
}
