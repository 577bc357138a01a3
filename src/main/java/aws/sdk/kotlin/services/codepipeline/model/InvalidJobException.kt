/*
 * A client-error exception whose single field is a nullable message. Building always goes through
 * a Builder: invoke starts it empty, and copy seeds it from an existing instance before the
 * caller's block runs.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class InvalidJobException private constructor(builder: Builder) : CodePipelineException() {
    override val message: String? = builder.message

    init {
        // Sets the error type once, when the object is constructed, so no instance is left without
        // the Client tag.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        /**
         * This lets callers write InvalidJobException { message = "m" }, which applies the block
         * to a fresh Builder and builds the exception.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidJobException = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("InvalidJobException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The smart cast cannot fail here, because the class check above already returned for
        // other types and null.
        other as InvalidJobException

        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InvalidJobException = Builder(this).apply(block).build()
    public class Builder {
        public var message: String? = null

        public constructor()

        // This constructor is internal but @PublishedApi, because the public inline copy calls it
        // from call sites.
        @PublishedApi
        internal constructor(x: InvalidJobException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidJobException = InvalidJobException(this)
    }
}
