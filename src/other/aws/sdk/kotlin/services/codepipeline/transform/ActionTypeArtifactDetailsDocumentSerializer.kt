/*
 * Writes ActionTypeArtifactDetails as a JSON object, mirroring the matching reader. The same two
 * integer descriptors are registered, and each count is written under its JSON name.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionTypeArtifactDetails
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeActionTypeArtifactDetailsDocument(serializer: Serializer, input: ActionTypeArtifactDetails) {
    val maximumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("maximumCount"))
    val minimumCountDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("minimumCount"))
    val descriptor = SdkObjectDescriptor.build {
        field(maximumCountDescriptor)
        field(minimumCountDescriptor)
    }
    serializer.serializeStruct(descriptor) {
        // Both counts are written as they are taken from input, with no check between them;
        // minimumCount is emitted before maximumCount.
        field(minimumCountDescriptor, input.minimumCount)
        field(maximumCountDescriptor, input.maximumCount)
    }

}
