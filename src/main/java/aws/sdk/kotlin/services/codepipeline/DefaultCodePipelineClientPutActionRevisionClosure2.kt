/*
 * Sets the endpoint config's service id to "CodePipeline" and its resolver to the endpoint
 * resolver from the client's configuration.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.http.middleware.ResolveAwsEndpoint

internal class DefaultCodePipelineClientPutActionRevisionClosure2(private val client: DefaultCodePipelineClient) : (ResolveAwsEndpoint.Config) -> Unit {
    override fun invoke(config: ResolveAwsEndpoint.Config) {
        config.serviceId = "CodePipeline"
        config.resolver = client.config.endpointResolver
    }
}
