/*
 * Immutable minimum and maximum artifact counts, built from a Builder.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class ArtifactDetails private constructor(builder: Builder) {
    public val maximumCount: Int = builder.maximumCount
    public val minimumCount: Int = builder.minimumCount

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): ArtifactDetails = Builder().apply(block).build()
    }

    public class Builder {
        /**
         * Non-null with a default of 0, so a count left unset in the block reads as 0 and cannot
         * be told apart from an explicit zero.
         */
        public var maximumCount: Int = 0
        public var minimumCount: Int = 0

        @PublishedApi
        internal fun build(): ArtifactDetails = ArtifactDetails(this)
    }
}
