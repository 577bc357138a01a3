// Replacement of the outside runtime's endpoint types: a small working stand-in written from this
// project's callers.
package aws.sdk.kotlin.runtime.endpoint

public data class AwsEndpoint(public val url: String)

public fun interface AwsEndpointResolver {
    public suspend fun resolve(service: String, region: String): AwsEndpoint
}
