/*
 * Holds one person's document details as an immutable, Java-serializable value; dob is a Long,
 * while expiry and issueDate may be null.
 */
package app.model

import java.io.Serializable

data class PicData(val canEdit: Boolean,
                   val dob: Long,
                   val documentNumber: String,
                   val documentType: String,
                   val expiry: String?,
                   val forename: String,
                   val gender: String,
                   val id: Long,
                   val issueDate: String?,
                   val nationality: String,
                   val surname: String) : Serializable
