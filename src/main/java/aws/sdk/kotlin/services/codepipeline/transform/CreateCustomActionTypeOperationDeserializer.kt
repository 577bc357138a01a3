/*
 * Turns the HTTP response to a CreateCustomActionType call into a response object, or throws a
 * matching exception. deserialize checks the status first, and non-success responses go to
 * throwCreateCustomActionTypeError, which never returns. Success bodies go to
 * deserializeCreateCustomActionTypeOperationBody, which fills a shared builder field by field. The
 * nested action type and tag objects are decoded by their own document functions.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeResponse
import aws.sdk.kotlin.services.codepipeline.model.Tag
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CreateCustomActionTypeOperationDeserializer : HttpDeserialize<CreateCustomActionTypeResponse> {
    override suspend fun deserialize(context: ExecutionContext, response: HttpResponse): CreateCustomActionTypeResponse {
        // The error function's return type is Nothing, so a failed status never reaches the
        // builder below.
        if (!response.status.isSuccess()) throwCreateCustomActionTypeError(context, response)

        val builder = CreateCustomActionTypeResponse.Builder()
        // If readAll yields null, nothing is parsed and the response is built with no fields set.
        response.body.readAll()?.let { deserializeCreateCustomActionTypeOperationBody(builder, it) }
        return builder.build()
    }
}

internal suspend fun throwCreateCustomActionTypeError(
    context: ExecutionContext,
    response: HttpResponse,
): Nothing {
    // The body stream is read once here, and the bytes are re-attached via withPayload so each
    // per-code deserializer can read the payload again.
    val body = response.body.readAll()
    val wrappedResponse = response.withPayload(body)
    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, body)
    } catch (e: Exception) {
        // The parse failure is kept as the cause, and metadata is set with null details because no
        // error code could be recovered.
        val ex = CodePipelineException("Failed to parse response as 'awsJson1_1' error", e)
        setAseErrorMetadata(ex, wrappedResponse, null)
        throw ex
    }

    // Known error codes pick a typed exception parsed from the same payload; any other or missing
    // code falls back to a generic exception that carries only the parsed message.
    val exception = when (errorDetails.code) {
        "ConcurrentModificationException" -> ConcurrentModificationExceptionDeserializer().deserialize(context, wrappedResponse)
        "LimitExceededException" -> LimitExceededExceptionDeserializer().deserialize(context, wrappedResponse)
        "TooManyTagsException" -> TooManyTagsExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        "InvalidTagsException" -> InvalidTagsExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }

    // Error metadata is attached to every typed or generic exception before it is thrown.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

internal fun deserializeCreateCustomActionTypeOperationBody(builder: CreateCustomActionTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ACTIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionType"))
    val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tags"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONTYPE_DESCRIPTOR)
        field(TAGS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order; the loop ends only when findNextFieldIndex returns null
        // at the end of the object.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONTYPE_DESCRIPTOR.index -> builder.actionType = deserializeActionTypeDocument(deserializer)
                TAGS_DESCRIPTOR.index -> builder.tags =
                    deserializer.deserializeList(TAGS_DESCRIPTOR) {
                        val col0 = mutableListOf<Tag>()
                        while (hasNextElement()) {
                            // null entries are consumed and left out of the list
                            if (!nextHasValue()) {
                                deserializeNull()
                                continue
                            }
                            val el0 = deserializeTagDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // Unrecognised keys go to the else branch and are skipped, so extra fields in the
                // response do not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
