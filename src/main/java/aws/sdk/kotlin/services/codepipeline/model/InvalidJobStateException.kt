/*
 * A client-error exception that holds just a nullable message. Equality, hashing and toString all
 * depend on that message alone, and new values are made through a Builder, either fresh or copied
 * from an existing instance.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class InvalidJobStateException private constructor(builder: Builder) : CodePipelineException() {
    override val message: String? = builder.message

    init {
        // Tags this exception as a client error in its error metadata.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidJobStateException = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("InvalidJobStateException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        // Two exceptions with equal messages produce equal hashes. For example, both null give 0.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails this check, because javaClass is non-null on this side.
        if (javaClass != other?.javaClass) return false

        other as InvalidJobStateException

        if (message != other.message) return false

        return true
    }

    /**
     * Any field the block leaves unset keeps the value copied from this instance.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InvalidJobStateException = Builder(this).apply(block).build()
    public class Builder {
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: InvalidJobStateException) : this() {
            this.message = x.message
        }

        // build is only reached through the inline invoke and copy, which is why it must be
        // @PublishedApi.
        @PublishedApi
        internal fun build(): InvalidJobStateException = InvalidJobStateException(this)
    }
}
