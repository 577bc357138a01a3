/*
 * Reads a JSON object into a BlockerDeclaration. Each field index from the struct loop is matched
 * against the name and type descriptors, and the result is built once the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.BlockerDeclaration
import aws.sdk.kotlin.services.codepipeline.model.BlockerType
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public fun deserializeBlockerDeclarationDocument(deserializer: Deserializer): BlockerDeclaration {
    val builder = BlockerDeclaration.Builder()
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("type"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NAME_DESCRIPTOR)
        field(TYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                // The type arrives as a plain string and is converted to the BlockerType enum with
                // fromValue. This is the counterpart of the .value written by
                // serializeBlockerDeclarationDocument.
                TYPE_DESCRIPTOR.index -> builder.type = deserializeString().let { BlockerType.fromValue(it) }
                // A null index means no fields remain. Any other unknown index has its value
                // skipped, so an unexpected key does not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
