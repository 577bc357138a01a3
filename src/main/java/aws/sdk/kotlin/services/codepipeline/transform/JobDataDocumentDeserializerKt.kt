/*
 * Reads a structured document into a JobData by walking its fields one at a time and sending each
 * known field to the matching nested deserializer. Field descriptors are built locally and
 * registered in an object descriptor. Each field's index is then matched against the index the
 * struct reader reports for the next field in the input. Both artifact lists go through
 * deserializeArtifactDocument. The builder is returned once the reader reports no more fields.
 * deserializeJobDetailsDocument calls this function for its data field.
 */
@file:JvmName("JobDataDocumentDeserializerKt")

package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.Artifact
import aws.sdk.kotlin.services.codepipeline.model.JobData
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeJobDataDocument(deserializer: Deserializer): JobData {
    val builder = JobData.Builder()

    val ACTIONCONFIGURATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionConfiguration"))
    val ACTIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("actionTypeId"))
    val ARTIFACTCREDENTIALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("artifactCredentials"))
    val CONTINUATIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("continuationToken"))
    val ENCRYPTIONKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("encryptionKey"))
    val INPUTARTIFACTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("inputArtifacts"))
    val OUTPUTARTIFACTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("outputArtifacts"))
    val PIPELINECONTEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("pipelineContext"))
    // Registering each descriptor here gives it the index that the when branches below compare
    // against, so a new field needs both a descriptor and a field() call.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONCONFIGURATION_DESCRIPTOR)
        field(ACTIONTYPEID_DESCRIPTOR)
        field(ARTIFACTCREDENTIALS_DESCRIPTOR)
        field(CONTINUATIONTOKEN_DESCRIPTOR)
        field(ENCRYPTIONKEY_DESCRIPTOR)
        field(INPUTARTIFACTS_DESCRIPTOR)
        field(OUTPUTARTIFACTS_DESCRIPTOR)
        field(PIPELINECONTEXT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null at the end of the struct. Fields
        // that never appear leave their builder property unset, and a key that repeats overwrites
        // the earlier value.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Nested deserializers get the same deserializer, so they consume the nested
                // object in place and the loop resumes at the next key.
                ACTIONCONFIGURATION_DESCRIPTOR.index -> builder.actionConfiguration = deserializeActionConfigurationDocument(deserializer)

                ACTIONTYPEID_DESCRIPTOR.index -> builder.actionTypeId = deserializeActionTypeIdDocument(deserializer)

                ARTIFACTCREDENTIALS_DESCRIPTOR.index -> builder.artifactCredentials = deserializeAwsSessionCredentialsDocument(deserializer)

                CONTINUATIONTOKEN_DESCRIPTOR.index -> builder.continuationToken = deserializeString()

                ENCRYPTIONKEY_DESCRIPTOR.index -> builder.encryptionKey = deserializeEncryptionKeyDocument(deserializer)

                // Null elements are consumed with deserializeNull and dropped rather than added.
                // For example, [a, null, b] becomes a two-element list.
                INPUTARTIFACTS_DESCRIPTOR.index -> builder.inputArtifacts = deserializer.deserializeList(INPUTARTIFACTS_DESCRIPTOR) {
                    val col0 = mutableListOf<Artifact>()
                    while(hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeArtifactDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                
                // Same element handling as inputArtifacts, so nulls are dropped here too.
                OUTPUTARTIFACTS_DESCRIPTOR.index -> builder.outputArtifacts = deserializer.deserializeList(OUTPUTARTIFACTS_DESCRIPTOR) {
                    val col0 = mutableListOf<Artifact>()
                    while(hasNextElement()) {
                        if (nextHasValue()) {
                            val el0 = deserializeArtifactDocument(deserializer)
                            col0.add(el0)
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                
                PIPELINECONTEXT_DESCRIPTOR.index -> builder.pipelineContext = deserializePipelineContextDocument(deserializer)

                // A null index ends the struct. Any other unmatched index falls to skipValue,
                // which passes over unknown keys instead of failing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // build runs even if no field was read, giving a JobData whose properties are all unset.
    return builder.build()
}
