/*
 * Reads one JSON object into an ActionExecutionDetail by naming each expected key with a field
 * descriptor, registering them all in one object descriptor, then walking the object's fields and
 * assigning each decoded value to a builder. Strings and the integer are read directly, timestamps
 * and status are converted from text, and the nested input and output objects are handed to their
 * own deserializers on the same stream. Only after the walk finishes is the builder turned into
 * the result.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionDetail
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeActionExecutionDetailDocument(deserializer: Deserializer): ActionExecutionDetail {
    val builder = ActionExecutionDetail.Builder()
    // Each descriptor pairs a wire kind with the exact JSON key it matches; a key spelled
    // differently here is never matched and falls to skipValue.
    val ACTIONEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionExecutionId"))
    val ACTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionName"))
    val INPUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("input"))
    val LASTUPDATETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastUpdateTime"))
    val OUTPUT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("output"))
    val PIPELINEEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("pipelineExecutionId"))
    val PIPELINEVERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("pipelineVersion"))
    val STAGENAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("stageName"))
    val STARTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("startTime"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    // The indexes compared in the loop below come from registering the descriptors here, so a
    // descriptor left out of this block cannot be matched.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONEXECUTIONID_DESCRIPTOR)
        field(ACTIONNAME_DESCRIPTOR)
        field(INPUT_DESCRIPTOR)
        field(LASTUPDATETIME_DESCRIPTOR)
        field(OUTPUT_DESCRIPTOR)
        field(PIPELINEEXECUTIONID_DESCRIPTOR)
        field(PIPELINEVERSION_DESCRIPTOR)
        field(STAGENAME_DESCRIPTOR)
        field(STARTTIME_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    // Each pass asks for the next known field's index and consumes that field's value before
    // asking again, so every branch must read exactly one value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONEXECUTIONID_DESCRIPTOR.index -> builder.actionExecutionId = deserializeString()
                ACTIONNAME_DESCRIPTOR.index -> builder.actionName = deserializeString()
                // The nested object is parsed by passing the same deserializer on, so reading
                // continues at the stream's current position.
                INPUT_DESCRIPTOR.index -> builder.input = deserializeActionExecutionInputDocument(deserializer)
                // The timestamp is taken as text of epoch seconds: a value 1500000000 is read as
                // "1500000000" and converted to that many seconds after the epoch.
                LASTUPDATETIME_DESCRIPTOR.index -> builder.lastUpdateTime = Instant.fromEpochSeconds(deserializeString())
                OUTPUT_DESCRIPTOR.index -> builder.output = deserializeActionExecutionOutputDocument(deserializer)
                PIPELINEEXECUTIONID_DESCRIPTOR.index -> builder.pipelineExecutionId = deserializeString()
                PIPELINEVERSION_DESCRIPTOR.index -> builder.pipelineVersion = deserializeInt()
                STAGENAME_DESCRIPTOR.index -> builder.stageName = deserializeString()
                STARTTIME_DESCRIPTOR.index -> builder.startTime = Instant.fromEpochSeconds(deserializeString())
                STATUS_DESCRIPTOR.index -> builder.status = ActionExecutionStatus.fromValue(deserializeString())
                // No further field ends the loop; keys not registered above are consumed by
                // skipValue so parsing can carry on past them.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Keys absent from the input leave their builder properties unassigned.
    return builder.build()
}
