/*
 * Immutable result with a newRevision flag and an optional pipeline execution id, built from a
 * Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutActionRevisionResponse private constructor(builder: Builder) {
    public val newRevision: Boolean = builder.newRevision
    public val pipelineExecutionId: String? = builder.pipelineExecutionId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutActionRevisionResponse = Builder().apply(block).build()
    }

    public class Builder {
        /**
         * Defaults to false, so a block that never sets it yields false, the same as an explicit
         * false.
         */
        public var newRevision: Boolean = false
        public var pipelineExecutionId: String? = null

        @PublishedApi
        internal fun build(): PutActionRevisionResponse = PutActionRevisionResponse(this)
    }
}
