/*
 * Writes an ActionRevision as a JSON object whose keys come from three field descriptors
 * registered on an object descriptor. serializeStruct opens the object, and each non-null property
 * is emitted inside it.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionRevision
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun serializeActionRevisionDocument(serializer: Serializer, input: ActionRevision) {
    // serialize ActionRevision
    val CREATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("created"))
    val REVISIONCHANGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionChangeId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATED_DESCRIPTOR)
        field(REVISIONCHANGEID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out entirely rather than written as JSON null. Keys are written
        // in the order revisionId, revisionChangeId, created, not in descriptor order.
        input.revisionId?.let { field(REVISIONID_DESCRIPTOR, it) }
        input.revisionChangeId?.let { field(REVISIONCHANGEID_DESCRIPTOR, it) }
        // The created value is written as epoch seconds, which is the form
        // deserializeActionRevisionDocument parses back.
        input.created?.let { field(CREATED_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
    }
}
