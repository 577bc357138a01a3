/*
 * Handles both outcomes of a PutActionRevision call. throwPutActionRevisionError reads an error
 * body, finds its error code and maps that code to a specific exception deserializer, falling back
 * to CodePipelineException. deserializePutActionRevisionOperationBody fills a response builder
 * from a success body. The error path never returns, which its Nothing return type enforces.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.PutActionRevisionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwPutActionRevisionError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The body is read once and wrapped with the response, so each exception deserializer and the
    // metadata step below work from the same bytes.
    val wrappedResponse = response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (e: Exception) {
        val ex = CodePipelineException("Failed to parse response as 'awsJson1_1' error", e)
        setAseErrorMetadata(ex, wrappedResponse, null)
        throw ex
    }

    // A code with no branch here, such as an error type added to the service later, becomes the
    // base exception carrying only the parsed message.
    val exception = when (errorDetails.code) {
        "ActionNotFoundException" -> ActionNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "StageNotFoundException" -> StageNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "PipelineNotFoundException" -> PipelineNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }

    // Attach the response and the parsed error details to the exception before throwing it
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializePutActionRevisionOperationBody(builder: PutActionRevisionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEWREVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("newRevision"))
    val PIPELINEEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineExecutionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEWREVISION_DESCRIPTOR)
        field(PIPELINEEXECUTIONID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in the order the JSON gives them, and findNextFieldIndex returns null at
        // the end of the object, which ends the loop.
        loop@while (true) {
            // Unknown keys are skipped, so extra fields in the response don't break parsing; a key
            // missing from the payload leaves that builder field unset.
            when (findNextFieldIndex()) {
                NEWREVISION_DESCRIPTOR.index  -> builder.newRevision = deserializeBoolean()
                PIPELINEEXECUTIONID_DESCRIPTOR.index  -> builder.pipelineExecutionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
