/*
 * Records what an action execution produced: its external result, its output artifacts and its
 * output variables as a name-to-value map.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ActionExecutionOutput private constructor(builder: Builder) {
    public val executionResult: ActionExecutionResult? = builder.executionResult
    public val outputArtifacts: List<ArtifactDetail>? = builder.outputArtifacts
    /**
     * Null when no variables are present; the example prints it for each listed execution, where a
     * null map shows as null.
     */
    public val outputVariables: Map<String, String>? = builder.outputVariables

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionExecutionOutput = Builder().apply(block).build()
    }

    public class Builder {
        public var executionResult: ActionExecutionResult? = null
        public var outputArtifacts: List<ArtifactDetail>? = null
        public var outputVariables: Map<String, String>? = null

        @PublishedApi
        internal fun build(): ActionExecutionOutput = ActionExecutionOutput(this)
    }
}
