/*
 * Handles both outcomes of a ListActionTypes call. On failure, throwListActionTypesError reads the
 * error body, gets a code and message from RestJsonErrorDeserializer, maps the code to an
 * exception and always throws. On success, deserializeListActionTypesOperationBody walks the JSON
 * object one field at a time and writes actionTypes and nextToken into the caller's builder.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.ActionType
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesResponse
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwListActionTypesError(context: ExecutionContext, response: HttpResponse): Nothing {
    // The body is read once here; wrappedResponse carries those same bytes to the exception
    // deserializers and to setAseErrorMetadata below.
    val payload = response.body.readAll()
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val err = CodePipelineException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Only two codes get their own deserializers; any other code, a null one included, becomes a
    // plain CodePipelineException built from the parsed message.
    val e: CodePipelineException = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }
    // Metadata is attached after the exception is chosen, so every exception thrown from this
    // branch carries the wrapped response and the parsed details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListActionTypesOperationBody(builder: ListActionTypesResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ACTIONTYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actionTypes"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONTYPES_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has ended; keys that match neither descriptor fall to
            // skipValue, so extra fields in the payload do not stop parsing.
            when (findNextFieldIndex()) {
                // Each occurrence assigns a fresh list, so if the key appears twice the last list
                // wins. For example, [{...}, null, {...}] yields a list of two ActionType entries.
                ACTIONTYPES_DESCRIPTOR.index -> builder.actionTypes =
                    deserializer.deserializeList(ACTIONTYPES_DESCRIPTOR) {
                        val col0 = mutableListOf<ActionType>()
                        while (hasNextElement()) {
                            // null entries are consumed and dropped
                            if (!nextHasValue()) { deserializeNull(); continue }
                            val el0 = deserializeActionTypeDocument(deserializer)
                            col0.add(el0)
                        }
                        col0
                    }
                // The token is stored as-is and not checked, so an empty string is kept rather
                // than treated as absent.
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
