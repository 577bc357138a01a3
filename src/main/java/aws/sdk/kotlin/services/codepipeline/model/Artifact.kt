/*
 * Immutable artifact record holding a location, a name and a revision, all optional; build it with
 * the companion invoke, which applies a block to a Builder and copies the three fields.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class Artifact private constructor(builder: Builder) {
    public val location: ArtifactLocation? = builder.location
    public val name: String? = builder.name
    public val revision: String? = builder.revision

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): Artifact = Builder().apply(block).build()
    }

    public class Builder {
        public var location: ArtifactLocation? = null
        public var name: String? = null
        public var revision: String? = null

        @PublishedApi
        internal fun build(): Artifact = Artifact(this)
    }
}
