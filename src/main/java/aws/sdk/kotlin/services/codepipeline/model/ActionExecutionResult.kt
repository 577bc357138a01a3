/*
 * Holds an external system's id, summary and link for one action execution. The example prints
 * externalExecutionSummary from here for each listed execution. All three fields are nullable and
 * independent of one another.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionExecutionResult private constructor(builder: Builder) {
    public val externalExecutionId: String? = builder.externalExecutionId
    public val externalExecutionSummary: String? = builder.externalExecutionSummary
    public val externalExecutionUrl: String? = builder.externalExecutionUrl

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionExecutionResult = Builder().apply(block).build()
    }

    public class Builder {
        public var externalExecutionId: String? = null
        public var externalExecutionSummary: String? = null
        public var externalExecutionUrl: String? = null

        @PublishedApi
        internal fun build(): ActionExecutionResult = ActionExecutionResult(this)
    }
}
