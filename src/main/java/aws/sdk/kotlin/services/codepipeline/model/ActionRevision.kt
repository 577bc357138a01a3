/*
 * Describes one source revision as sent with PutActionRevision: its revision id, change id and
 * creation time.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.time.Instant

public class ActionRevision private constructor(builder: Builder) {
    /**
     * All three fields are optional here, and nothing in this class requires any of them to be set
     * before build().
     */
    public val created: Instant? = builder.created
    public val revisionChangeId: String? = builder.revisionChangeId
    public val revisionId: String? = builder.revisionId

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ActionRevision = Builder().apply(block).build()
    }

    public class Builder {
        public var created: Instant? = null
        public var revisionChangeId: String? = null
        public var revisionId: String? = null

        @PublishedApi
        internal fun build(): ActionRevision = ActionRevision(this)
    }
}
