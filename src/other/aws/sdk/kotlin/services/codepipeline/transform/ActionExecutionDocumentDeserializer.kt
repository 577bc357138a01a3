/*
 * Reads one JSON object into an ActionExecution, matching ten known keys through field descriptors
 * registered in a single object descriptor and writing each decoded value onto a builder. The
 * field loop dispatches on the index of each key found, delegates the nested error details to
 * their own deserializer on the shared stream, converts the status-change time from epoch-second
 * text and the status through its enum lookup, and skips anything unrecognised. The builder is
 * built once the object is exhausted.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.ActionExecution
import aws.sdk.kotlin.services.codepipeline.model.ActionExecutionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeActionExecutionDocument(deserializer: Deserializer): ActionExecution {
    val builder = ActionExecution.Builder()
    // The JSON key in each descriptor must match the wire name exactly, since matching is by these
    // names.
    val ACTIONEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("actionExecutionId"))
    val ERRORDETAILS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("errorDetails"))
    val EXTERNALEXECUTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionId"))
    val EXTERNALEXECUTIONURL_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("externalExecutionUrl"))
    val LASTSTATUSCHANGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("lastStatusChange"))
    val LASTUPDATEDBY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("lastUpdatedBy"))
    val PERCENTCOMPLETE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("percentComplete"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("status"))
    val SUMMARY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("summary"))
    val TOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("token"))
    // Registration order here assigns the indexes that the when-branches below compare against.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONEXECUTIONID_DESCRIPTOR)
        field(ERRORDETAILS_DESCRIPTOR)
        field(EXTERNALEXECUTIONID_DESCRIPTOR)
        field(EXTERNALEXECUTIONURL_DESCRIPTOR)
        field(LASTSTATUSCHANGE_DESCRIPTOR)
        field(LASTUPDATEDBY_DESCRIPTOR)
        field(PERCENTCOMPLETE_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(SUMMARY_DESCRIPTOR)
        field(TOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Every branch consumes exactly one value, leaving the stream at the next key for the
        // following findNextFieldIndex call.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONEXECUTIONID_DESCRIPTOR.index -> builder.actionExecutionId = deserializeString()
                // The error details object is read by a separate function on the same
                // deserializer, which advances past the whole nested object.
                ERRORDETAILS_DESCRIPTOR.index -> builder.errorDetails = deserializeErrorDetailsDocument(deserializer)
                EXTERNALEXECUTIONID_DESCRIPTOR.index -> builder.externalExecutionId = deserializeString()
                EXTERNALEXECUTIONURL_DESCRIPTOR.index -> builder.externalExecutionUrl = deserializeString()
                // The time arrives as epoch-second text, so a value 1700000000 becomes
                // "1700000000" and then that instant.
                LASTSTATUSCHANGE_DESCRIPTOR.index -> builder.lastStatusChange = Instant.fromEpochSeconds(deserializeString())
                LASTUPDATEDBY_DESCRIPTOR.index -> builder.lastUpdatedBy = deserializeString()
                // Read as an integer; the range of values is not checked here.
                PERCENTCOMPLETE_DESCRIPTOR.index -> builder.percentComplete = deserializeInt()
                // The raw text is mapped through ActionExecutionStatus.fromValue rather than
                // stored as a string.
                STATUS_DESCRIPTOR.index -> builder.status = ActionExecutionStatus.fromValue(deserializeString())
                SUMMARY_DESCRIPTOR.index -> builder.summary = deserializeString()
                TOKEN_DESCRIPTOR.index -> builder.token = deserializeString()
                // Null means the object has no more fields; the else branch discards keys not
                // registered above.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields the input never supplied stay unassigned on the builder.
    return builder.build()
}
