/*
 * Writes an ArtifactStore as a JSON object whose three field names are registered in an object
 * descriptor.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ArtifactStore
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeArtifactStoreDocument(serializer: Serializer, input: ArtifactStore) {
    val ENCRYPTIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionKey"))
    val LOCATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("location"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENCRYPTIONKEY_DESCRIPTOR)
        field(LOCATION_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    // A null property is left out entirely rather than written as a JSON null.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Fields are written in the order type, location, encryptionKey, which is not the
        // descriptor order. The type is an enum and is sent as its value string.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
        input.location?.let { field(LOCATION_DESCRIPTOR, it) }
        // The nested encryption key is written as a sub-object by serializeEncryptionKeyDocument.
        input.encryptionKey?.let { field(ENCRYPTIONKEY_DESCRIPTOR, it, ::serializeEncryptionKeyDocument) }
    }
}
