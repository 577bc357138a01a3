/*
 * Owner of an action type, using the same known-object-or-SdkUnknown mapping as the category type.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class ActionOwner {
    public abstract val value: String

    /**
     * The wire string is upper-case "AWS", so fromValue("Aws") finds no match and yields
     * SdkUnknown("Aws").
     */
    public object Aws : ActionOwner() {
        override val value: String = "AWS"
    }

    public object Custom : ActionOwner() {
        override val value: String = "Custom"
    }

    public object ThirdParty : ActionOwner() {
        override val value: String = "ThirdParty"
    }

    public data class SdkUnknown(override val value: String) : ActionOwner()

    public companion object {
        public fun fromValue(str: String): ActionOwner = when (str) {
            "AWS" -> Aws
            "Custom" -> Custom
            "ThirdParty" -> ThirdParty
            else -> SdkUnknown(str)
        }
    }
}
