/*
 * Service error whose message comes from its Builder and whose init always records the Client
 * error type in the inherited error metadata.
 */
package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException.ErrorType

public class PipelineNotFoundException private constructor(builder: Builder) : CodePipelineException() {
    override val message: String? = builder.message

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ErrorType.Client
    }

    public companion object {
        /**
         * Returns the built exception for the caller to throw; invoke itself does not throw.
         */
        public inline operator fun invoke(block: Builder.() -> Unit): PipelineNotFoundException = Builder().apply(block).build()
    }

    public class Builder {
        public var message: String? = null

        @PublishedApi
        internal fun build(): PipelineNotFoundException = PipelineNotFoundException(this)
    }
}
