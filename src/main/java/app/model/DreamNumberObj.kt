package app.model

import java.io.Serializable

/**
 * SignPlanObj elements must also be Serializable for this object to serialize.
 */
data class DreamNumberObj(val tickerNos: List<String>?,
                          val periodModels:List<SignPlanObj>?,
                          val newestPeriod:String?,
                          val exchangeStatus: Boolean,

                          val message:String?

):Serializable
