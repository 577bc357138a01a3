/*
 * Writes the request's three optional fields as one JSON object. Null properties are left out, so
 * a request that sets only regionFilter produces an object with just a "regionFilter" key, and a
 * request with all three null produces an object with no fields.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ListActionTypesRequest
import aws.smithy.kotlin.runtime.client.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeListActionTypesOperationBody(context: ExecutionContext, input: ListActionTypesRequest): ByteArray {
    val serializer = JsonSerializer()
    val ACTIONOWNERFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionOwnerFilter"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("nextToken"))
    val REGIONFILTER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("regionFilter"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONOWNERFILTER_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(REGIONFILTER_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The owner filter is written through its value string rather than as an object, so it
        // appears in the JSON as a plain string.
        input.actionOwnerFilter?.let { field(ACTIONOWNERFILTER_DESCRIPTOR, it.value) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.regionFilter?.let { field(REGIONFILTER_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
