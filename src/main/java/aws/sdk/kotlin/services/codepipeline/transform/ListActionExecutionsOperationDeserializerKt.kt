/*
 * Handles both outcomes of a ListActionExecutions call. throwListActionExecutionsError reads an
 * error body, works out the error code and throws a matching CodePipelineException subtype.
 * deserializeListActionExecutionsOperationBody fills the response builder from a success body. The
 * error path reads the body once and builds a wrapped response from that payload, which the
 * specific exception deserializers read in turn.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.runtime.http.ErrorDetails
import aws.sdk.kotlin.runtime.http.setAseErrorMetadata
import aws.sdk.kotlin.runtime.http.withPayload
import aws.sdk.kotlin.runtime.protocol.json.RestJsonErrorDeserializer
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionDetail
import aws.sdk.kotlin.services.codepipeline.model.CodePipelineException
import aws.sdk.kotlin.services.codepipeline.model.ListActionExecutionsResponse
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

/**
 * Returns Nothing because every path, including a failed parse, ends in a throw.
 */
internal suspend fun throwListActionExecutionsError(context: ExecutionContext, response: HttpResponse): Nothing {
    val payload = response.body.readAll()
    // The original body has been consumed by readAll, so later readers get wrappedResponse, which
    // is built from the same payload.
    val wrappedResponse = response.withPayload(payload)

    val errorDetails: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(response.headers, payload)
    } catch (ex: Exception) {
        val err = CodePipelineException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(wrappedResponse, null)
        throw err
    }

    // Known codes map to their own deserializers; any other code, for example
    // "SomeOtherException", falls back to a plain CodePipelineException carrying the parsed
    // message.
    val e: CodePipelineException = when (errorDetails.code) {
        "InvalidNextTokenException" -> InvalidNextTokenExceptionDeserializer().deserialize(context, wrappedResponse)
        "PipelineNotFoundException" -> PipelineNotFoundExceptionDeserializer().deserialize(context, wrappedResponse)
        "ValidationException" -> ValidationExceptionDeserializer().deserialize(context, wrappedResponse)
        else -> CodePipelineException(errorDetails.message)
    }
    // Metadata is attached after either branch, so mapped and fallback exceptions both carry the
    // response and error details.
    e.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw e
}

internal fun deserializeListActionExecutionsOperationBody(builder: ListActionExecutionsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val ACTIONEXECUTIONDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actionExecutionDetails"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONEXECUTIONDETAILS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONEXECUTIONDETAILS_DESCRIPTOR.index -> builder.actionExecutionDetails = deserializer.deserializeList(ACTIONEXECUTIONDETAILS_DESCRIPTOR) {
                    // Elements go into a fresh list, and each non-null element is parsed by
                    // deserializeActionExecutionDetailDocument from the shared deserializer; a
                    // list of [detail, null, detail] yields two entries.
                    val col0 = mutableListOf<ActionExecutionDetail>()
                    while (hasNextElement()) {
                        // null entries are consumed and dropped
                        if (nextHasValue()) col0.add(deserializeActionExecutionDetailDocument(deserializer)) else deserializeNull()
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
