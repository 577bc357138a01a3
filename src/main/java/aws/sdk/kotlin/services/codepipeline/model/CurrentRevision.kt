/*
 * Immutable revision snapshot: a revision string, a change identifier and a summary, all optional
 * and copied once from the Builder that the companion invoke fills.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class CurrentRevision private constructor(builder: Builder) {
    public val changeIdentifier: String? = builder.changeIdentifier
    public val revision: String? = builder.revision
    public val revisionSummary: String? = builder.revisionSummary

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): CurrentRevision = Builder().apply(block).build()
    }

    public class Builder {
        public var changeIdentifier: String? = null
        public var revision: String? = null
        public var revisionSummary: String? = null

        /**
         * Builds a new CurrentRevision on each call, so one Builder can yield several independent
         * instances.
         */
        @PublishedApi
        internal fun build(): CurrentRevision = CurrentRevision(this)
    }
}
