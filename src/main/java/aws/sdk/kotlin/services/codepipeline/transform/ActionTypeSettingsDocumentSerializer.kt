/*
 * Writes an ActionTypeSettings value as a JSON object. It uses the same four key names that
 * deserializeActionTypeSettingsDocument reads, so the two functions agree on the format.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeSettings
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeActionTypeSettingsDocument(serializer: Serializer, input: ActionTypeSettings) {
    val ENTITYURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entityUrlTemplate"))
    val EXECUTIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionUrlTemplate"))
    val REVISIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrlTemplate"))
    val THIRDPARTYCONFIGURATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("thirdPartyConfigurationUrl"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ENTITYURLTEMPLATE_DESCRIPTOR)
        field(EXECUTIONURLTEMPLATE_DESCRIPTOR)
        field(REVISIONURLTEMPLATE_DESCRIPTOR)
        field(THIRDPARTYCONFIGURATIONURL_DESCRIPTOR)
    }

    // Each property is written only when it is not null, so an input with every property null
    // produces an object with no keys.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The third-party configuration URL is written first, ahead of the descriptor order. The
        // reader matches each key to its descriptor by name, so key order does not affect reading
        // the value back.
        input.thirdPartyConfigurationUrl?.let { field(THIRDPARTYCONFIGURATIONURL_DESCRIPTOR, it) }
        input.entityUrlTemplate?.let { field(ENTITYURLTEMPLATE_DESCRIPTOR, it) }
        input.executionUrlTemplate?.let { field(EXECUTIONURLTEMPLATE_DESCRIPTOR, it) }
        input.revisionUrlTemplate?.let { field(REVISIONURLTEMPLATE_DESCRIPTOR, it) }
    }
}
