/*
 * Writes a BlockerDeclaration as a JSON object with name and type fields, mirroring
 * deserializeBlockerDeclarationDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.BlockerDeclaration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

public fun serializeBlockerDeclarationDocument(serializer: Serializer, input: BlockerDeclaration) {
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are omitted, so a declaration with neither property set produces no
        // fields.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // The enum is written as its value string, which BlockerType.fromValue maps back to the
        // enum on read.
        input.type?.let { field(TYPE_DESCRIPTOR, it.value) }
    }
}
