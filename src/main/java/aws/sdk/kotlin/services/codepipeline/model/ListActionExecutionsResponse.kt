/*
 * Immutable page of action execution details plus a nextToken, both optional; a null detail list
 * and an empty one stay distinct because the Builder value is stored as is.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ListActionExecutionsResponse private constructor(builder: Builder) {
    public val actionExecutionDetails: List<ActionExecutionDetail>? = builder.actionExecutionDetails
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListActionExecutionsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var actionExecutionDetails: List<ActionExecutionDetail>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListActionExecutionsResponse = ListActionExecutionsResponse(this)
    }
}
