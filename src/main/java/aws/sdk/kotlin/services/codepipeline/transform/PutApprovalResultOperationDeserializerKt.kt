/*
 * Reads the outcome of recording an approval result. throwPutApprovalResultError reads the failed
 * body once and parses the error code and message. It throws a typed exception for five known
 * codes, or a plain CodePipelineException otherwise. deserializePutApprovalResultOperationBody
 * fills the builder's single approvedAt field from a success body.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.PutApprovalResultResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal suspend fun throwPutApprovalResultError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The read bytes are wrapped back into the response so the typed deserializers below can parse
    // the same payload.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        // A body that isn't a parsable JSON error still ends in a CodePipelineException, with the
        // parse failure kept as its cause and no error details in its metadata.
        val err = CodePipelineException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Each listed code picks its own deserializer, which builds the exception from the body. A
    // code not listed, such as SomethingNewException, falls to the generic branch.
    val e: CodePipelineException = when (errorDetails.code) {
        "ApprovalAlreadyCompletedException" -> ApprovalAlreadyCompletedExceptionDeserializer().deserialize(context, wrappedResponse)
        "ActionNotFoundException" -> ActionNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "PipelineNotFoundException" -> PipelineNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "StageNotFoundException" -> StageNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, so even the generic one carries the
    // parsed error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializePutApprovalResultOperationBody(builder: PutApprovalResultResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val APPROVEDAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("approvedAt"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(APPROVEDAT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as a string and parsed as epoch seconds, so 1600000000
                // becomes an Instant that many seconds after the Unix epoch.
                APPROVEDAT_DESCRIPTOR.index -> builder.approvedAt = Instant.fromEpochSeconds(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
