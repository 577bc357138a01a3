/*
 * Closed set of six failure kinds, each a singleton object whose value is its own name, plus
 * SdkUnknown for any other string. fromValue turns a wire string into one of these, and value
 * turns it back.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class FailureType {
    public abstract val value: String

    public object ConfigurationError : FailureType() {
        override val value: String = "ConfigurationError"
    }

    public object JobFailed : FailureType() {
        override val value: String = "JobFailed"
    }

    public object PermissionError : FailureType() {
        override val value: String = "PermissionError"
    }

    public object RevisionOutOfSync : FailureType() {
        override val value: String = "RevisionOutOfSync"
    }

    public object RevisionUnavailable : FailureType() {
        override val value: String = "RevisionUnavailable"
    }

    public object SystemUnavailable : FailureType() {
        override val value: String = "SystemUnavailable"
    }

    /**
     * Data class, so two SdkUnknown values with the same string are equal, while the known kinds
     * compare as single objects.
     */
    public data class SdkUnknown(override val value: String) : FailureType()

    public companion object {
        /**
         * Exact, case-sensitive match: "JobFailed" gives JobFailed, while "jobfailed" gives
         * SdkUnknown("jobfailed").
         */
        public fun fromValue(str: String): FailureType = when (str) {
            "ConfigurationError" -> ConfigurationError
            "JobFailed" -> JobFailed
            "PermissionError" -> PermissionError
            "RevisionOutOfSync" -> RevisionOutOfSync
            "RevisionUnavailable" -> RevisionUnavailable
            "SystemUnavailable" -> SystemUnavailable
            else -> SdkUnknown(str)
        }
    }
}
