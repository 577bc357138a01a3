/*
 * Key kinds with one known member, Kms, whose wire value is "KMS"; fromValue matches that exact
 * string and wraps any other, such as "kms", in SdkUnknown.
 */
package aws.sdk.kotlin.services.codepipeline.model

public sealed class EncryptionKeyType {
    public abstract val value: String

    public object Kms : EncryptionKeyType() {
        override val value: String = "KMS"
    }

    public data class SdkUnknown(override val value: String) : EncryptionKeyType()

    public companion object {
        public fun fromValue(str: String): EncryptionKeyType = when (str) {
            "KMS" -> Kms
            else -> SdkUnknown(str)
        }
    }
}
