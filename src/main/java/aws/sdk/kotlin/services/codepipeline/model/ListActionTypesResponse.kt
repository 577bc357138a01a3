/*
 * Immutable page of ActionType values with an optional nextToken, built by the companion invoke
 * from a Builder block; the list reference is kept as given.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ListActionTypesResponse private constructor(builder: Builder) {
    public val actionTypes: List<ActionType>? = builder.actionTypes
    public val nextToken: String? = builder.nextToken

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListActionTypesResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var actionTypes: List<ActionType>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListActionTypesResponse = ListActionTypesResponse(this)
    }
}
