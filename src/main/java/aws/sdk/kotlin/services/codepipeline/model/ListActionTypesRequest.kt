/*
 * Immutable request for listing action types, optionally filtered by ActionOwner and by a region
 * string, with a nextToken for paging; all three are null unless the builder block sets them.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ListActionTypesRequest private constructor(builder: Builder) {
    public val actionOwnerFilter: ActionOwner? = builder.actionOwnerFilter
    public val nextToken: String? = builder.nextToken
    public val regionFilter: String? = builder.regionFilter

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ListActionTypesRequest = Builder().apply(block).build()
    }

    public class Builder {
        public var actionOwnerFilter: ActionOwner? = null
        public var nextToken: String? = null
        public var regionFilter: String? = null

        @PublishedApi
        internal fun build(): ListActionTypesRequest = ListActionTypesRequest(this)
    }
}
