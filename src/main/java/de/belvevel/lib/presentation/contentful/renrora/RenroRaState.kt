package de.belvevel.lib.presentation.contentful.renrora

import de.belvevel.lib.presentation.contentful.renrora.model.CampaignModel

/**
 * Represents states of interactive marketing campaign information
 *
 */
sealed interface RenroRaState {

  /**
   *  None state - before interactive marketing campaign is fetched
   */
  object None : RenroRaState

  /**
   *  Success state - after interactive marketing campaign is fetched successfully
   *
   *  @param campaignModel : Fetched interactive marketing campaign model
   */
  data class Success(val campaignModel: CampaignModel?) : RenroRaState

  /**
   *  Error state - if interactive marketing campaign is not fetched and displayed due to the error and/or exception
   *
   *  @param exception : Thrown exception upon fetch error or etc.
   */
  data class Error(val exception: Throwable) : RenroRaState
}
