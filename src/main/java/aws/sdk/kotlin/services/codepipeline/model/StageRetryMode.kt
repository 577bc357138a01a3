/*
 * Maps retry-mode strings to a closed set of cases: FAILED_ACTIONS becomes the FailedActions
 * singleton, and any other string is kept verbatim in SdkUnknown, so it round-trips through value.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class StageRetryMode {
    public abstract val value: String

    public object FailedActions : StageRetryMode() {
        override val value: String = "FAILED_ACTIONS"
    }

    public data class SdkUnknown(override val value: String) : StageRetryMode()

    public companion object {
        public fun fromValue(str: String): StageRetryMode = when (str) {
            "FAILED_ACTIONS" -> FailedActions
            else -> SdkUnknown(str)
        }
    }
}
