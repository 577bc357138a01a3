/*
 * Builds the HTTP request for a CreateCustomActionType call. serialize fixes the method and path
 * and takes the JSON body from serializeCreateCustomActionTypeOperationBody. That function
 * describes the request's eight top-level fields and writes each one that is set. Nested artifact
 * details, settings, configuration properties and tags are handed to their own document
 * serializers.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.CreateCustomActionTypeRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class CreateCustomActionTypeOperationSerializer : HttpSerialize<CreateCustomActionTypeRequest> {
    /**
     * Every call goes as a POST to the root path, with nothing in the URL that depends on the
     * input.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateCustomActionTypeRequest): HttpRequestBuilder = HttpRequestBuilder().apply {
        method = HttpMethod.POST
        url {
            path = "/"
        }
        val content = serializeCreateCustomActionTypeOperationBody(context, input)
        body = ByteArrayContent(content)
        // setMissing keeps any Content-Type a caller already set and adds the JSON 1.1 type only
        // when the header is absent.
        if (body !is HttpBody.Empty) headers.setMissing("Content-Type", "application/x-amz-json-1.1")
    }
}

/**
 * A null field in the input is left out of the JSON object entirely rather than written as null.
 */
internal fun serializeCreateCustomActionTypeOperationBody(context: ExecutionContext, input: CreateCustomActionTypeRequest): ByteArray {
        val serializer = JsonSerializer()
        val CATEGORY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("category"))
        val CONFIGURATIONPROPERTIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("configurationProperties"))
        val INPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("inputArtifactDetails"))
        val OUTPUTARTIFACTDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("outputArtifactDetails"))
        val PROVIDER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("provider"))
        val SETTINGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("settings"))
        val TAGS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("tags"))
        val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("version"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(CATEGORY_DESCRIPTOR)
            field(CONFIGURATIONPROPERTIES_DESCRIPTOR)
            field(INPUTARTIFACTDETAILS_DESCRIPTOR)
            field(OUTPUTARTIFACTDETAILS_DESCRIPTOR)
            field(PROVIDER_DESCRIPTOR)
            field(SETTINGS_DESCRIPTOR)
            field(TAGS_DESCRIPTOR)
            field(VERSION_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // category is written through its value property, so the JSON carries the enum's wire
            // string.
            input.category?.let { field(CATEGORY_DESCRIPTOR, it.value) }
            // A null list is omitted, while an empty list is still written as an empty JSON array.
            if (input.configurationProperties != null) {
                listField(CONFIGURATIONPROPERTIES_DESCRIPTOR) {
                    // Elements are written in list order, each one as a nested object through
                    // serializeActionConfigurationPropertyDocument.
                    for (el0 in input.configurationProperties) {
                        serializeSdkSerializable(el0.asSdkSerializable(::serializeActionConfigurationPropertyDocument))
                    }
                }
            }
            // Input and output artifact details share one serializer because both fields hold the
            // same type.
            input.inputArtifactDetails?.let { field(INPUTARTIFACTDETAILS_DESCRIPTOR, it, ::serializeArtifactDetailsDocument) }
            input.outputArtifactDetails?.let { field(OUTPUTARTIFACTDETAILS_DESCRIPTOR, it, ::serializeArtifactDetailsDocument) }
            input.provider?.let { field(PROVIDER_DESCRIPTOR, it) }
            input.settings?.let { field(SETTINGS_DESCRIPTOR, it, ::serializeActionTypeSettingsDocument) }
            // Tags follow the same rule as configuration properties: they are left out when null,
            // and each element is written through serializeTagDocument.
            if (input.tags != null) {
                listField(TAGS_DESCRIPTOR) {
                    for (el0 in input.tags) {
                        serializeSdkSerializable(el0.asSdkSerializable(::serializeTagDocument))
                    }
                }
            }
            input.version?.let { field(VERSION_DESCRIPTOR, it) }
        }
        // The returned bytes become the request body in serialize.
        return serializer.toByteArray()
    }
