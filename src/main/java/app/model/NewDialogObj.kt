/*
 * Holds a dialog's strings and info items as one Java-serializable value whose eleven properties
 * are all mutable.
 */
package app.model

import java.io.Serializable

/**
 * Serializing this object also serializes infoList, so its list and InfoItemObj elements must be
 * serializable too.
 */
data class NewDialogObj(var bottomContent: String,
                        var bottomProtocol: String,
                        var button: String,
                        var closeKey: String,
                        var descKey: String,
                        var description: String,
                        var iconDesc: String,
                        var infoList: List<InfoItemObj>,
                        var key: String,
                        var title: String,
                        var type: String) : Serializable
