/*
 * Creates the liability waiver signature uploader on top of the DorleTecRepository taken from the
 * container.
 */
package app.di

import app.remote.DorleTecRepository
import org.koin.core.definition.Definition
import profile.interactor.UploadSubscriberClientLiabilityWaiverSignature

internal val ProviderDefinition: Definition<UploadSubscriberClientLiabilityWaiverSignature> = {
    UploadSubscriberClientLiabilityWaiverSignature(get<DorleTecRepository>())
}
