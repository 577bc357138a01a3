/*
 * Reads a JSON object into an ActionRevision by matching the created, revisionChangeId and
 * revisionId keys through descriptor indexes and assigning each value to a builder, which is built
 * when the object ends. It reads back the same three keys that serializeActionRevisionDocument
 * writes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionRevision
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeActionRevisionDocument(deserializer: Deserializer): ActionRevision {
    val builder = ActionRevision.Builder()
    val CREATED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("created"))
    val REVISIONCHANGEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionChangeId"))
    val REVISIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATED_DESCRIPTOR)
        field(REVISIONCHANGEID_DESCRIPTOR)
        field(REVISIONID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as text and converted as epoch seconds, which matches the
                // EPOCH_SECONDS format the serializer writes. For example, 1600000000 becomes the
                // instant that many seconds after the epoch.
                CREATED_DESCRIPTOR.index -> builder.created = Instant.fromEpochSeconds(deserializeString())
                REVISIONCHANGEID_DESCRIPTOR.index -> builder.revisionChangeId = deserializeString()
                REVISIONID_DESCRIPTOR.index -> builder.revisionId = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
