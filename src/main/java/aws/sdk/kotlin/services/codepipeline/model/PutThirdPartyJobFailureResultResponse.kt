/*
 * Field-less response type; build is @PublishedApi internal, so the public inline invoke can call
 * it while other modules cannot call build directly.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutThirdPartyJobFailureResultResponse private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutThirdPartyJobFailureResultResponse = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): PutThirdPartyJobFailureResultResponse = PutThirdPartyJobFailureResultResponse(this)
    }
}
