/*
 * Immutable request to list action executions of a named pipeline, with an optional filter, a
 * maximum result count and a token for paging.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ListActionExecutionsRequest private constructor(builder: Builder) {
    public val filter: ActionExecutionFilter? = builder.filter
    /**
     * Nullable, so unset stays null rather than 0, unlike the count fields in ArtifactDetails.
     */
    public val maxResults: Int? = builder.maxResults
    public val nextToken: String? = builder.nextToken
    public val pipelineName: String? = builder.pipelineName

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListActionExecutionsRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var filter: ActionExecutionFilter? = null
        public var maxResults: Int? = null
        public var nextToken: String? = null
        public var pipelineName: String? = null

        @PublishedApi
        internal fun build(): ListActionExecutionsRequest = ListActionExecutionsRequest(this)
    }
}
