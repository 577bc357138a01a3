/*
 * Writes a LambdaExecutorConfiguration as a struct that holds at most its lambdaFunctionArn
 * string, under the serial name lambdaFunctionArn.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.LambdaExecutorConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

 fun serializeLambdaExecutorConfigurationDocument(serializer: Serializer, input: LambdaExecutorConfiguration) {
        val LAMBDAFUNCTIONARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lambdaFunctionArn"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(LAMBDAFUNCTIONARN_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null ARN writes no field and gives an empty struct, while an ARN of "a" gives one
            // field, lambdaFunctionArn, with the value "a".
            input.lambdaFunctionArn?.let { field(LAMBDAFUNCTIONARN_DESCRIPTOR, it) }
        }
    }
