/*
 * Reads a JSON object holding maximumCount and minimumCount into ActionTypeArtifactDetails. Each
 * incoming key is matched against the two integer descriptors, the builder is filled, and then it
 * is built.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeArtifactDetails
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeActionTypeArtifactDetailsDocument(deserializer: Deserializer): ActionTypeArtifactDetails {
    val builder = ActionTypeArtifactDetails.Builder()
    val maximumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumCount"))
    val minimumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCount"))
    val descriptor = SdkObjectDescriptor.build {
        field(maximumCountDescriptor)
        field(minimumCountDescriptor)
    }
    deserializer.deserializeStruct(descriptor) {
        loop@while (true) {
            // Keys may arrive in any order, and a repeated key overwrites the earlier value
            // because each branch only assigns the builder property.
            when (findNextFieldIndex()) {
                maximumCountDescriptor.index -> builder.maximumCount = deserializeInt()
                minimumCountDescriptor.index -> builder.minimumCount = deserializeInt()
                // Null ends the object; unrecognised keys reach the else branch and are skipped
                // without error.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    return builder.build()
}
