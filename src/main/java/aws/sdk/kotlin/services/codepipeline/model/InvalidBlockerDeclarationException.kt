/*
 * Defines a client-error exception whose only data is a nullable message. Instances come from the
 * companion invoke or from copy, which both fill a Builder, run the caller's block on it and pass
 * it to the private constructor.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class InvalidBlockerDeclarationException private constructor(builder: Builder) : CodePipelineException() {
    override val message: String? = builder.message

    init {
        // Runs for every instance, so each one is tagged as a client-side error in its inherited
        // error metadata.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): InvalidBlockerDeclarationException = Builder().apply(block).build()
    }
    override fun toString(): String = buildString {
        append("InvalidBlockerDeclarationException(")
        append("message=$message)")
    }

    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance never equals a different exception type,
        // even one with the same message.
        if (javaClass != other?.javaClass) return false

        other as InvalidBlockerDeclarationException

        if (message != other.message) return false

        return true
    }

    /**
     * With the default empty block, the result equals this instance, because only message is
     * compared.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): InvalidBlockerDeclarationException = Builder(this).apply(block).build()
    public class Builder {
        public var message: String? = null

        public constructor()

        @PublishedApi
        internal constructor(x: InvalidBlockerDeclarationException) : this() {
            this.message = x.message
        }

        // This is published so that the public inline invoke and copy can call it from the
        // caller's inlined code.
        @PublishedApi
        internal fun build(): InvalidBlockerDeclarationException = InvalidBlockerDeclarationException(this)
    }
}
