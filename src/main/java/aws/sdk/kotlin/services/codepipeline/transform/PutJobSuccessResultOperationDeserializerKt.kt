/*
 * Turns a failed PutJobSuccessResult HTTP response into a thrown exception. The body is read once
 * and rewrapped so the error-details parser and the per-code deserializers can each read the same
 * bytes. The parsed error code picks a specific exception deserializer, or a generic
 * CodePipelineException for codes it does not know. Every path ends by attaching response metadata
 * and throwing, so the function never returns.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse

internal suspend fun throwPutJobSuccessResultError(context: ExecutionContext, response: HttpResponse): Nothing  {
    // The body stream can be read only once, so it is buffered here and the copy is reused through
    // wrappedResponse below.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // If parsing fails, there is no ErrorDetails to attach, so the metadata gets null details
        // and the parser's exception is kept as the cause.
        throw CodePipelineException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { err ->
                err.setAseErrorMetadata(wrappedResponse, null)
            }
    }

    // An unrecognised code, for example "ThrottlingException", goes to the else branch and keeps
    // only the parsed message.
    val ex = when (errorDetails.code) {
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "OutputVariablesSizeExceededException" -> OutputVariablesSizeExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "JobNotFoundException" -> JobNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }

    // Metadata is set on every mapped exception, specific or generic, before it is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
