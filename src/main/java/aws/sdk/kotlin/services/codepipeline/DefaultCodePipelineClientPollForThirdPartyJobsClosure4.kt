/*
 * Writes constant protocol settings, the service shape name and version "1.1", into an AWS JSON
 * protocol config.
 */
package aws.sdk.kotlin.services.codepipeline

import aws.sdk.kotlin.runtime.protocol.json.AwsJsonProtocol

internal object DefaultCodePipelineClientPollForThirdPartyJobsClosure4 : (AwsJsonProtocol.Config) -> Unit {
    override fun invoke(config: AwsJsonProtocol.Config) {
        config.serviceShapeName = "CodePipeline_20150709"
        config.version = "1.1"
    }
}
