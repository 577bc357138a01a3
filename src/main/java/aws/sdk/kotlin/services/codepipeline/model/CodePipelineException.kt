package aws.sdk.kotlin.services.codepipeline.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of every error the service answers with.
 */
public open class CodePipelineException : ServiceException {
    /**
     * The error classes alongside call this form and supply message through an override.
     */
    public constructor() : super()

    public constructor(message: String?) : super(message)

    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
