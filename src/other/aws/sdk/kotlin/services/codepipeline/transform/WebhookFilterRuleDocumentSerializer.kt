/*
 * Writes a WebhookFilterRule as a JSON object using the same descriptors and key names as the
 * matching deserializer, so output from one reads back through the other. jsonPath is written
 * first, then matchEquals.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.WebhookFilterRule
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeWebhookFilterRuleDocument(serializer: Serializer, input: WebhookFilterRule) {
    val JSONPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("jsonPath"))
    val MATCHEQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("matchEquals"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(JSONPATH_DESCRIPTOR)
        field(MATCHEQUALS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out entirely rather than written as a JSON null, so a rule with
        // both properties null becomes an empty object.
        input.jsonPath?.let { field(JSONPATH_DESCRIPTOR, it) }
        input.matchEquals?.let { field(MATCHEQUALS_DESCRIPTOR, it) }
    }
}
