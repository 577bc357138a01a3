/*
 * Holds an optional approval timestamp in an immutable value. The value is built only through the
 * companion invoke, which runs a configuration block on a fresh Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.time.Instant

public class PutApprovalResultResponse private constructor(builder: Builder) {
    public val approvedAt: Instant? = builder.approvedAt

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutApprovalResultResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var approvedAt: Instant? = null

        @PublishedApi
        internal fun build(): PutApprovalResultResponse = PutApprovalResultResponse(this)
    }
}
