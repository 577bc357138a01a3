/*
 * Sets up SigV4 signing from the client's credentials provider, while the signing service name is
 * fixed to "codepipeline".
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.auth.signing.AwsSigV4SigningMiddleware

internal class DefaultCodePipelineClientPutActionRevisionClosure6(private val client: DefaultCodePipelineClient) : (AwsSigV4SigningMiddleware.Config) -> Unit {
    override fun invoke(config: AwsSigV4SigningMiddleware.Config) {
        config.credentialsProvider = client.config.credentialsProvider
        config.signingService = "codepipeline"
    }
}
