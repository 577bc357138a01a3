/*
 * Reads a JSON object into an ActionTypeUrls value. Each of the four known string keys is assigned
 * to the builder, and any other key is skipped until the object closes.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeUrls
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeActionTypeUrlsDocument(deserializer: Deserializer): ActionTypeUrls {
    val builder = ActionTypeUrls.Builder()
    val CONFIGURATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("configurationUrl"))
    val ENTITYURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entityUrlTemplate"))
    val EXECUTIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionUrlTemplate"))
    val REVISIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrlTemplate"))
    // The order in which fields are registered fixes each descriptor's index, which the when below
    // relies on to route a key to its property.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONURL_DESCRIPTOR)
        field(ENTITYURLTEMPLATE_DESCRIPTOR)
        field(EXECUTIONURLTEMPLATE_DESCRIPTOR)
        field(REVISIONURLTEMPLATE_DESCRIPTOR)
    }

    val deserializer = deserializer.deserializeStruct(OBJ_DESCRIPTOR)
    while(true) {
        // Each pass reads one key. A key with no matching descriptor has its value skipped, so the
        // reader stays aligned on the next key.
        when (deserializer.findNextFieldIndex()) {
            CONFIGURATIONURL_DESCRIPTOR.index -> builder.configurationUrl = deserializer.deserializeString()
            ENTITYURLTEMPLATE_DESCRIPTOR.index -> builder.entityUrlTemplate = deserializer.deserializeString()
            EXECUTIONURLTEMPLATE_DESCRIPTOR.index -> builder.executionUrlTemplate = deserializer.deserializeString()
            REVISIONURLTEMPLATE_DESCRIPTOR.index -> builder.revisionUrlTemplate = deserializer.deserializeString()
            // Once the object has no more keys, the loop exits and the builder is built. Keys
            // never seen stay unset, and a repeated key keeps its last value.
            null -> break
            else -> deserializer.skipValue()
        }
    }

    return builder.build()
}
