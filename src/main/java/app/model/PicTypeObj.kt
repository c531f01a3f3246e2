/*
 * Pairs two lists of ProofObj items, pois and pors, in one serializable value.
 */
package app.model

import java.io.Serializable

data class PicTypeObj(val pois: List<ProofObj>, val pors: List<ProofObj>) : Serializable
