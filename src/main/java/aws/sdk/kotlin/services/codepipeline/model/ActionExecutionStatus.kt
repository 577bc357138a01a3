/*
 * Maps the four known execution status strings to singleton objects and keeps any other string in
 * SdkUnknown. Because SdkUnknown is a data class, two unknown statuses carrying the same string
 * compare equal, while a known status is always the same object.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class ActionExecutionStatus {
    public abstract val value: String

    public object Abandoned : ActionExecutionStatus() {
        override val value: String = "Abandoned"
    }

    public object Failed : ActionExecutionStatus() {
        override val value: String = "Failed"
    }

    public object InProgress : ActionExecutionStatus() {
        override val value: String = "InProgress"
    }

    public object Succeeded : ActionExecutionStatus() {
        override val value: String = "Succeeded"
    }

    public data class SdkUnknown(override val value: String) : ActionExecutionStatus()

    public companion object {
        public fun fromValue(str: String): ActionExecutionStatus = when (str) {
            "Abandoned" -> Abandoned
            "Failed" -> Failed
            "InProgress" -> InProgress
            "Succeeded" -> Succeeded
            else -> SdkUnknown(str)
        }
    }
}
