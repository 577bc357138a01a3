/*
 * A client-error exception carrying only an optional message. A Builder filled by the companion
 * invoke or by copy is handed to the private constructor, which reads the message from it.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class InvalidClientTokenException private constructor(builder: Builder) : CodePipelineException() {
    /**
     * This stays null when the builder block never assigns message.
     */
    override val message: String? = builder.message

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidClientTokenException = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("InvalidClientTokenException(")
        // For a null message the output reads InvalidClientTokenException(message=null).
        append("message=$message)")
    }

    override fun hashCode(): Int {
        // A null message hashes to 0, which keeps this consistent with equals, where two null
        // messages match.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InvalidClientTokenException

        if (message != other.message) return false

        return true
    }

    /**
     * Builder(this) starts from the current message, so copy { message = "b" } gives a new
     * instance with "b". The original keeps its value because message is a val.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InvalidClientTokenException = Builder(this).apply(block).build()
    public class Builder {
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: InvalidClientTokenException) : this() {
            this.message = x.message
        }

        @PublishedApi
        internal fun build(): InvalidClientTokenException = InvalidClientTokenException(this)
    }
}
