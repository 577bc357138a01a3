/*
 * Immutable failure report pairing a FailureType with a message and an external execution id, all
 * optional and filled through the companion invoke's Builder block.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class FailureDetails private constructor(builder: Builder) {
    public val externalExecutionId: String? = builder.externalExecutionId
    public val message: String? = builder.message
    /**
     * Null unless the block sets it; no default type is chosen.
     */
    public val type: FailureType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): FailureDetails = Builder().apply(block).build()
    }

    public class Builder {
        public var externalExecutionId: String? = null
        public var message: String? = null
        public var type: FailureType? = null

        @PublishedApi
        internal fun build(): FailureDetails = FailureDetails(this)
    }
}
