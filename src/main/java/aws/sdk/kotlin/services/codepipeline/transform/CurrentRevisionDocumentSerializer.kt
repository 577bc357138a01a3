/*
 * Writes a CurrentRevision as a JSON object with up to three string fields, changeIdentifier,
 * revision and revisionSummary, in that order.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.CurrentRevision
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCurrentRevisionDocument(serializer: Serializer, input: CurrentRevision) {
    val CHANGEIDENTIFIER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("changeIdentifier"))
    val REVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revision"))
    val REVISIONSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionSummary"))
    // The descriptor names are the JSON keys written below; renaming one changes the key in the
    // output.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CHANGEIDENTIFIER_DESCRIPTOR)
        field(REVISION_DESCRIPTOR)
        field(REVISIONSUMMARY_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Each field is guarded by let, so a null property adds no key; with only revision set,
        // the output is {"revision":"r1"}.
        input.changeIdentifier?.let { field(CHANGEIDENTIFIER_DESCRIPTOR, it) }
        input.revision?.let { field(REVISION_DESCRIPTOR, it) }
        input.revisionSummary?.let { field(REVISIONSUMMARY_DESCRIPTOR, it) }
    }
}
