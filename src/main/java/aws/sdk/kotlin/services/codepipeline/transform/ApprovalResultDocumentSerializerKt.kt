/*
 * Writes an ApprovalResult as a JSON object with optional "status" and "summary" members. The
 * descriptors map each property to its JSON name.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ApprovalResult
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun serializeApprovalResultDocument(serializer: Serializer, input: ApprovalResult) {
    val statusDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val summaryDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("summary"))
    val objDescriptor = SdkObjectDescriptor.build {
        field(statusDescriptor)
        field(summaryDescriptor)
    }

    serializer.beginStruct(objDescriptor).apply {
        // Null properties are left out of the object entirely. Summary is written before status,
        // and status goes out as its enum's string value.
        input.summary?.let { field(summaryDescriptor, it) }
        input.status?.let { field(statusDescriptor, it.value) }
    }.endStruct()
}
