/*
 * Writes an ActionTypeId as a JSON object with the keys category, owner, provider and version,
 * using the serializer it is given. Each call builds the field descriptors afresh and registers
 * them in one object descriptor. serializeStruct then writes only the non-null properties, so an
 * absent property leaves its key out rather than writing null.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeId
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeActionTypeIdDocument(serializer: Serializer, input: ActionTypeId) {
    val CATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("category"))
    val OWNER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("owner"))
    val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("provider"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CATEGORY_DESCRIPTOR)
        field(OWNER_DESCRIPTOR)
        field(PROVIDER_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Category and owner are written as the string in their value property, while provider and
        // version are written as they are.
        input.category?.let { field(CATEGORY_DESCRIPTOR, it.value) }
        input.owner?.let { field(OWNER_DESCRIPTOR, it.value) }
        input.provider?.let { field(PROVIDER_DESCRIPTOR, it) }
        input.version?.let { field(VERSION_DESCRIPTOR, it) }
    }
}
