/*
 * Reads a JSON object into an EncryptionKey, taking the "id" and "type" keys and discarding the
 * value of any other key. The descriptors built first tell deserializeStruct which names to match.
 * The loop then keeps asking for the next matched field until the object ends, and only after that
 * is the builder turned into the result.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.EncryptionKey
import aws.sdk.kotlin.services.codepipeline.model.EncryptionKeyType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEncryptionKeyDocument(deserializer: Deserializer): EncryptionKey {
    val builder = EncryptionKey.Builder()
    val ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("id"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ID_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                ID_DESCRIPTOR.index -> builder.id = deserializeString()
                // The raw string goes through EncryptionKeyType.fromValue, so the builder holds
                // the enum form rather than the text taken from the JSON.
                TYPE_DESCRIPTOR.index -> builder.type = EncryptionKeyType.fromValue(deserializeString())
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
