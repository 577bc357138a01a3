/*
 * Reads a JSON object into an ActionTypeSettings value. Each incoming key is matched against four
 * string field descriptors, and its value is stored on a builder. Keys it does not know are
 * skipped, and the builder is built once the object ends.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeSettings
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeActionTypeSettingsDocument(deserializer: Deserializer): ActionTypeSettings {
    val builder = ActionTypeSettings.Builder()
    val ENTITYURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entityUrlTemplate"))
    val EXECUTIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionUrlTemplate"))
    val REVISIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrlTemplate"))
    val THIRDPARTYCONFIGURATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("thirdPartyConfigurationUrl"))
    // Registering the four descriptors here gives each one the index that the when below compares
    // against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTITYURLTEMPLATE_DESCRIPTOR)
        field(EXECUTIONURLTEMPLATE_DESCRIPTOR)
        field(REVISIONURLTEMPLATE_DESCRIPTOR)
        field(THIRDPARTYCONFIGURATIONURL_DESCRIPTOR)
    }

    // From here on, the name refers to the struct reader rather than the parameter, so every read
    // below stays within this object.
    val deserializer = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    while(true) {
        when (deserializer.findNextFieldIndex()) {
            // A repeated key overwrites the earlier value, and a key that never appears leaves its
            // property unset on the builder.
            ENTITYURLTEMPLATE_DESCRIPTOR.index -> builder.entityUrlTemplate = deserializer.deserializeString()
            EXECUTIONURLTEMPLATE_DESCRIPTOR.index -> builder.executionUrlTemplate = deserializer.deserializeString()
            REVISIONURLTEMPLATE_DESCRIPTOR.index -> builder.revisionUrlTemplate = deserializer.deserializeString()
            THIRDPARTYCONFIGURATIONURL_DESCRIPTOR.index -> builder.thirdPartyConfigurationUrl = deserializer.deserializeString()
            // null marks the end of the object and is the only way out of the loop.
            null -> break
            else -> deserializer.skipValue()
        }
    }

    return builder.build()
}
