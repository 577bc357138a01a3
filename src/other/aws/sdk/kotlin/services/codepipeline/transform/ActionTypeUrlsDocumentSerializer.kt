/*
 * Writes an ActionTypeUrls value as a JSON object whose keys match those read by
 * deserializeActionTypeUrlsDocument.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeUrls
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun serializeActionTypeUrlsDocument(serializer: Serializer, input: ActionTypeUrls) {
    val CONFIGURATIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("configurationUrl"))
    val ENTITYURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("entityUrlTemplate"))
    val EXECUTIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("executionUrlTemplate"))
    val REVISIONURLTEMPLATE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("revisionUrlTemplate"))
    // Groups the four field descriptors into the struct description passed to serializeStruct
    // below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CONFIGURATIONURL_DESCRIPTOR)
        field(ENTITYURLTEMPLATE_DESCRIPTOR)
        field(EXECUTIONURLTEMPLATE_DESCRIPTOR)
        field(REVISIONURLTEMPLATE_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Properties are emitted in descriptor order and only when non-null, so a null URL leaves
        // its key out of the output instead of writing a JSON null.
        input.configurationUrl?.let { field(CONFIGURATIONURL_DESCRIPTOR, it) }
        input.entityUrlTemplate?.let { field(ENTITYURLTEMPLATE_DESCRIPTOR, it) }
        input.executionUrlTemplate?.let { field(EXECUTIONURLTEMPLATE_DESCRIPTOR, it) }
        input.revisionUrlTemplate?.let { field(REVISIONURLTEMPLATE_DESCRIPTOR, it) }
    }
}
