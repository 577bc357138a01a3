/*
 * Writes an ExecutionDetails value as a JSON object whose keys are externalExecutionId,
 * percentComplete and summary. The descriptors declare each key's name and wire kind,
 * percentComplete being an Integer and the others String, and each property is written only when
 * it is non-null.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ExecutionDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeExecutionDetailsDocument(serializer: Serializer, input: ExecutionDetails) {
    val EXTERNALEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionId"))
    val PERCENTCOMPLETE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("percentComplete"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("summary"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXTERNALEXECUTIONID_DESCRIPTOR)
        field(PERCENTCOMPLETE_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property writes no key at all; with percentComplete 50 and the other two null,
        // the object holds only the percentComplete key.
        input.externalExecutionId?.let { field(EXTERNALEXECUTIONID_DESCRIPTOR, it) }
        input.percentComplete?.let { field(PERCENTCOMPLETE_DESCRIPTOR, it) }
        input.summary?.let { field(SUMMARY_DESCRIPTOR, it) }
    }
}
