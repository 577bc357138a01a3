/*
 * Closed set of approval states plus SdkUnknown, which keeps any other raw string so unfamiliar
 * values survive a round trip through value.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class ApprovalStatus {
    public abstract val value: String

    public object Approved : ApprovalStatus() {
        override val value: String = "Approved"
    }

    public object Rejected : ApprovalStatus() {
        override val value: String = "Rejected"
    }

    public data class SdkUnknown(override val value: String) : ApprovalStatus()

    public companion object {
        /**
         * Matches exactly and case-sensitively: fromValue("approved") yields
         * SdkUnknown("approved"), not Approved.
         */
        public fun fromValue(str: String): ApprovalStatus = when (str) {
            "Approved" -> Approved
            "Rejected" -> Rejected
            else -> SdkUnknown(str)
        }
    }
}
