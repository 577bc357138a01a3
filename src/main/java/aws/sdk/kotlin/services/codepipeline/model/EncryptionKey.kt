/*
 * Immutable encryption key reference: an id string plus an EncryptionKeyType, both optional and
 * set through the Builder block.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class EncryptionKey private constructor(builder: Builder) {
    public val id: String? = builder.id
    public val type: EncryptionKeyType? = builder.type

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): EncryptionKey = Builder().apply(block).build()
    }

    public class Builder {
        public var id: String? = null
        public var type: EncryptionKeyType? = null

        @PublishedApi
        internal fun build(): EncryptionKey = EncryptionKey(this)
    }
}
