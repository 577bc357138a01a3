/*
 * Turns a JSON object into an ActionConfigurationProperty. Six field descriptors map JSON names to
 * string or boolean kinds, and the struct reader yields the index of each field present. The
 * matching branch stores the value on a Builder, which is built after the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionConfigurationProperty
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionConfigurationPropertyDocument(deserializer: Deserializer): ActionConfigurationProperty {
    val builder = ActionConfigurationProperty.Builder()
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("description"))
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("key"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val QUERYABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("queryable"))
    val REQUIRED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("required"))
    val SECRET_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("secret"))
    // Registers each field so that findNextFieldIndex can match JSON names against it; a field
    // left out here would not be matched by index and would fall to the else branch.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESCRIPTION_DESCRIPTOR)
        field(KEY_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
        field(QUERYABLE_DESCRIPTOR)
        field(REQUIRED_DESCRIPTOR)
        field(SECRET_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Fields may arrive in any order. A field absent from the JSON leaves its Builder
            // property untouched, and a repeated field keeps the last value read, because each
            // occurrence assigns again.
            when (findNextFieldIndex()) {
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                KEY_DESCRIPTOR.index -> builder.key = deserializeBoolean()
                NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                QUERYABLE_DESCRIPTOR.index -> builder.queryable = deserializeBoolean()
                REQUIRED_DESCRIPTOR.index -> builder.required = deserializeBoolean()
                SECRET_DESCRIPTOR.index -> builder.secret = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
