/*
 * When invoked, copies the client's AWS user agent metadata into the user agent config as its
 * static metadata.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.http.middleware.UserAgent

internal class DefaultCodePipelineClientPollForJobsClosure5(private val client: DefaultCodePipelineClient) : (UserAgent.Config) -> Unit {
    override fun invoke(config: UserAgent.Config) {
        config.staticMetadata = client.awsUserAgentMetadata
    }
}
