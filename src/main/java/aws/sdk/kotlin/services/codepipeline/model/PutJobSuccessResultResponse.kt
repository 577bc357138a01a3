/*
 * Empty response value with no fields; the companion invoke still runs a block on a Builder, so it
 * is constructed the same way as the other model types.
 */
package aws.sdk.kotlin.services.codepipeline.model

public class PutJobSuccessResultResponse private constructor(builder: Builder) {
    public companion object {
        public inline operator fun invoke(block: Builder.() -> Unit): PutJobSuccessResultResponse = Builder().apply(block).build()
    }

    public class Builder {
        @PublishedApi
        internal fun build(): PutJobSuccessResultResponse = PutJobSuccessResultResponse(this)
    }
}
