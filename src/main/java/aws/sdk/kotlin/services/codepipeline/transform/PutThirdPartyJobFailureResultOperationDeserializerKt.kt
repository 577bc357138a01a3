/*
 * Converts a failed PutThirdPartyJobFailureResult response into a thrown exception. The body is
 * read once and parsed as a JSON error, and its code picks a matching exception deserializer or
 * falls back to CodePipelineException, with error metadata set before throwing.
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

internal suspend fun throwPutThirdPartyJobFailureResultError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read fully so it can be parsed here and read again by the chosen deserializer
    // through wrappedResponse.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch(ex: Exception) {
        // If the error itself cannot be parsed, a generic exception wrapping the cause is thrown,
        // with null error details.
        val e = CodePipelineException("Failed to parse response as 'awsJson1_1' error"  , ex)
        setAseErrorMetadata(e, wrappedResponse, null)
        throw e
    }

    // Unknown codes go to the else branch, which keeps only the parsed message.
    val e = when (errorDetails.code) {
        "InvalidClientTokenException" -> InvalidClientTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidJobStateException" -> InvalidJobStateExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "JobNotFoundException" -> JobNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }

    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}
