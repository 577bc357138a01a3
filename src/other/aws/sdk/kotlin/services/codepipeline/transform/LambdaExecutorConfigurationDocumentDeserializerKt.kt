/*
 * Reads a LambdaExecutorConfiguration from a deserializer positioned at a struct, recognising only
 * the lambdaFunctionArn member.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.LambdaExecutorConfiguration
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeLambdaExecutorConfigurationDocument(deserializer: Deserializer): LambdaExecutorConfiguration {
    val builder = LambdaExecutorConfiguration.Builder()
    val LAMBDAFUNCTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lambdaFunctionArn"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(LAMBDAFUNCTIONARN_DESCRIPTOR)
    }

    // The loop ends when findNextFieldIndex returns null, and unknown members are skipped rather
    // than rejected.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                LAMBDAFUNCTIONARN_DESCRIPTOR.index -> builder.lambdaFunctionArn = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // If lambdaFunctionArn never appears, the result keeps the builder's default for it, so a
    // payload such as {} still yields a configuration.
    return builder.build()
}
