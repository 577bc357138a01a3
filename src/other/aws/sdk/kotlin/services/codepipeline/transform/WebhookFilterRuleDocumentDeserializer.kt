/*
 * Reads one JSON object into a WebhookFilterRule by filling a builder field by field and building
 * it once the input runs out. The jsonPath and matchEquals keys are read as strings, and any other
 * key is skipped, so unknown keys do not cause a failure.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.WebhookFilterRule
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeWebhookFilterRuleDocument(deserializer: Deserializer): WebhookFilterRule {
    val builder = WebhookFilterRule.Builder()
    val JSONPATH_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("jsonPath"))
    val MATCHEQUALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("matchEquals"))
    // Both field descriptors are registered with the object descriptor so that findNextFieldIndex
    // can report which of them the next key matches.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(JSONPATH_DESCRIPTOR)
        field(MATCHEQUALS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys may arrive in any order, and a key that is absent leaves its builder property
            // unset.
            when (findNextFieldIndex()) {
                JSONPATH_DESCRIPTOR.index -> builder.jsonPath = deserializeString()
                MATCHEQUALS_DESCRIPTOR.index -> builder.matchEquals = deserializeString()
                // A null index means the object has no more fields, which ends the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}
