/*
 * Pairs an approval status with an optional summary as an immutable value; both default to null
 * when the builder block leaves them unset.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ApprovalResult private constructor(builder: Builder) {
    public val status: ApprovalStatus? = builder.status
    public val summary: String? = builder.summary

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ApprovalResult = Builder().apply(block).build()
    }

    public class Builder {
        public var status: ApprovalStatus? = null
        public var summary: String? = null

        @PublishedApi
        internal fun build(): ApprovalResult = ApprovalResult(this)
    }
}
