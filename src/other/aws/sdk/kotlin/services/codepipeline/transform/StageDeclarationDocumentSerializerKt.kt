/*
 * Writes a StageDeclaration as a JSON object with "name", "blockers" and "actions" members. Each
 * member is written only when its property is non-null, so a null property is left out rather than
 * written as null. List elements are written in order, each one handed to
 * serializeBlockerDeclarationDocument or serializeActionDeclarationDocument through
 * asSdkSerializable.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.StageDeclaration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun Serializer.serializeStageDeclarationDocument(input: StageDeclaration) {
    val ACTIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("actions"))
    val BLOCKERS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("blockers"))
    val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("name"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONS_DESCRIPTOR)
        field(BLOCKERS_DESCRIPTOR)
        field(NAME_DESCRIPTOR)
    }
    serializeStruct(OBJ_DESCRIPTOR) {
        // Members are written in the order name, blockers, actions, not in the order they were
        // registered in OBJ_DESCRIPTOR.
        input.name?.let { field(NAME_DESCRIPTOR, it) }
        // A non-null but empty list still enters listField and simply runs the loop zero times.
        input.blockers?.let { listField(BLOCKERS_DESCRIPTOR) {
            for (el0 in it) {
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeBlockerDeclarationDocument))
            }
        } }
        input.actions?.let { listField(ACTIONS_DESCRIPTOR) {
            for (el0 in it) {
                serializeSdkSerializable(asSdkSerializable(el0, ::serializeActionDeclarationDocument))
            }
        } }
    }
}
