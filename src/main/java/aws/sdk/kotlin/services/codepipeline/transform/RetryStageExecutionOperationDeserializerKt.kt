/*
 * Turns a RetryStageExecution HTTP response into either a thrown exception or fields on the
 * response builder. The error path reads the whole body once and parses the error code with
 * RestJsonErrorDeserializer. It then picks a deserializer for that code, attaches error metadata
 * and throws. The success path walks the JSON object, sets pipelineExecutionId and skips any other
 * keys.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.RetryStageExecutionResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwRetryStageExecutionError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is consumed here, so the error deserializers get a response carrying the read payload
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    // If the error envelope itself cannot be parsed, a generic CodePipelineException wrapping the
    // cause is thrown, with metadata attached but null error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        throw CodePipelineException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // The code is matched exactly, so "StageNotFoundException" goes to its own deserializer and
    // gets wrappedResponse, because the original body stream has already been read. Any unlisted
    // code falls back to a generic CodePipelineException carrying the parsed message.
    val e = when (errorDetails.code) {
        "NotLatestPipelineExecutionException" ->
            NotLatestPipelineExecutionExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" ->
            ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "ConflictException" ->
            ConflictExceptionDeserializer().deserialize(context, wrappedResponse)
        "StageNotFoundException" ->
            StageNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "PipelineNotFoundException" ->
            PipelineNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "StageNotRetryableException" ->
            StageNotRetryableExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }
    // Metadata is set on whichever exception was chosen, so known and unknown codes both carry the
    // response and parsed error details.
    setAseErrorMetadata(e, wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeRetryStageExecutionOperationBody(builder: RetryStageExecutionResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // The descriptors are rebuilt on every call, and findNextFieldIndex reports a key as matching
    // this descriptor's index in OBJ_DESCRIPTOR.
    val PIPELINEEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineExecutionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PIPELINEEXECUTIONID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null at the end of the object. Unknown
        // keys are skipped rather than failing the parse, and pipelineExecutionId stays unset if
        // the key is absent.
        loop@while (true) {
            when (findNextFieldIndex()) {
                PIPELINEEXECUTIONID_DESCRIPTOR.index -> builder.pipelineExecutionId = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
