/*
 * Reads one JSON object into a SourceRevision from four string members: actionName, revisionId,
 * revisionSummary and revisionUrl. Each member is registered as a field descriptor, the object
 * descriptor groups them, and the loop maps each member found to its builder property. Members
 * outside these four are skipped, and the builder is built when the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.SourceRevision
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeSourceRevisionDocument(deserializer: Deserializer): SourceRevision {
    val builder = SourceRevision.Builder()
    val ACTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionName"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val REVISIONSUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionSummary"))
    val REVISIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrl"))
    // Each descriptor must be added here for findNextFieldIndex to report its index. A descriptor
    // left out would reach the else branch and its member would be skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONNAME_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
        field(REVISIONSUMMARY_DESCRIPTOR)
        field(REVISIONURL_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when(findNextFieldIndex()) {
                ACTIONNAME_DESCRIPTOR.index -> builder.actionName = deserializeString()
                REVISIONID_DESCRIPTOR.index -> builder.revisionId = deserializeString()
                REVISIONSUMMARY_DESCRIPTOR.index -> builder.revisionSummary = deserializeString()
                REVISIONURL_DESCRIPTOR.index -> builder.revisionUrl = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
