/*
 * Holds upload state: an inGbgList flag, an optional pic and picData, and an int showExtra.
 */
package app.model

import java.io.Serializable

data class UploadDocObj(val inGbgList: Boolean,
                        val pic: String?,
                        val picData: PicData?,
                        val showExtra: Int) : Serializable
