/*
 * Models the action category as a closed set of singleton objects, one per known wire string, plus
 * SdkUnknown for any other string. fromValue matches exactly and is case-sensitive, so
 * fromValue("build") yields SdkUnknown("build") rather than Build. In both cases value returns the
 * string that was given.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class ActionCategory {
    public abstract val value: String

    public object Approval : ActionCategory() {
        override val value: String = "Approval"
    }

    public object Build : ActionCategory() {
        override val value: String = "Build"
    }

    public object Deploy : ActionCategory() {
        override val value: String = "Deploy"
    }

    public object Invoke : ActionCategory() {
        override val value: String = "Invoke"
    }

    public object Source : ActionCategory() {
        override val value: String = "Source"
    }

    public object Test : ActionCategory() {
        override val value: String = "Test"
    }

    public data class SdkUnknown(override val value: String) : ActionCategory()

    public companion object {
        public fun fromValue(str: String): ActionCategory = when (str) {
            "Approval" -> Approval
            "Build" -> Build
            "Deploy" -> Deploy
            "Invoke" -> Invoke
            "Source" -> Source
            "Test" -> Test
            else -> SdkUnknown(str)
        }
    }
}
