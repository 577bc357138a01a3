/*
 * Writes a JobWorkerExecutorConfiguration as a struct with two string-list members,
 * pollingAccounts and pollingServicePrincipals, using descriptors created on each call that map
 * each member to its JSON name.
 */
package aws.sdk.kotlin.services.codepipeline.transform

import aws.sdk.kotlin.services.codepipeline.model.JobWorkerExecutorConfiguration
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

 fun serializeJobWorkerExecutorConfigurationDocument(serializer: Serializer, input: JobWorkerExecutorConfiguration) {
        val POLLINGACCOUNTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pollingAccounts"))
        val POLLINGSERVICEPRINCIPALS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("pollingServicePrincipals"))
        // The object descriptor lists both fields in the same order in which the body below writes
        // them.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(POLLINGACCOUNTS_DESCRIPTOR)
            field(POLLINGSERVICEPRINCIPALS_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // A null list omits the member entirely, while an empty list is still written as an
            // empty list; for example, pollingAccounts = listOf("1", "2") writes two string
            // elements.
            if (input.pollingAccounts != null) {
                listField(POLLINGACCOUNTS_DESCRIPTOR) {
                    for (el0 in input.pollingAccounts) {
                        serializeString(el0)
                    }
                }
            }
            // This member is handled independently of pollingAccounts, so either one may appear
            // without the other.
            if (input.pollingServicePrincipals != null) {
                listField(POLLINGSERVICEPRINCIPALS_DESCRIPTOR) {
                    for (el0 in input.pollingServicePrincipals) {
                        serializeString(el0)
                    }
                }
            }
        }
    }
