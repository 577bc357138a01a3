/*
 * Writes a FailureDetails value as a JSON object with the keys externalExecutionId, message and
 * type, leaving out each property that is null.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.FailureDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFailureDetailsDocument(serializer: Serializer, input: FailureDetails) {
    val EXTERNALEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionId"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTERNALEXECUTIONID_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    // All writes happen inside one serializeStruct block, so they land in a single object, with
    // keys in the order of the calls below.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.externalExecutionId?.let { field(EXTERNALEXECUTIONID_DESCRIPTOR, it) }
        input.message?.let { field(MESSAGE_DESCRIPTOR, it) }
        // The enum is written through its value string, which matches the String kind given to
        // TYPE_DESCRIPTOR.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
