/*
 * A client-error exception with one nullable message field. The companion invoke and copy each
 * configure a Builder and call build, which passes the Builder to the private constructor. The
 * constructor copies message and marks the error type as Client.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class InvalidNextTokenException private constructor(builder: Builder) : CodePipelineException() {
    /**
     * This is read from the builder at construction and never changes afterwards.
     */
    override val message: String? = builder.message

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidNextTokenException = Builder().apply(block).build()
    }
    /**
     * For example, a message of "bad" renders as InvalidNextTokenException(message=bad).
     */
    override fun toString(): String = buildString {
        append("InvalidNextTokenException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidNextTokenException

        // Message is the only field compared, so no other state affects equality.
        if (message != other.message) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): InvalidNextTokenException = Builder(this).apply(block).build()
    public class Builder {
        public var message: String? = null

        public constructor()

        // This constructor copies the message so that copy can change fields without touching the
        // source instance.
        @PublishedApi
        internal constructor(x: InvalidNextTokenException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidNextTokenException = InvalidNextTokenException(this)
    }
}
