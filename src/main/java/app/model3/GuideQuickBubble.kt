/*
 * Holds the four texts of one guide bubble, each read and replaced through its own get/set pair;
 * only the button protocol may be null.
 */
package app.model3

import java.io.Serializable

data class GuideQuickBubble(
        private var title: String,
        private var content: String,
        private var btnContent: String,
        private var btnProtocol: String?
) : Serializable {

    fun getTitleText(): String {
        return title
    }
    fun getContentText(): String {
        return content
    }
    fun getBtnContentText(): String {
        return btnContent
    }
    /**
     * Returns null when no button protocol was given, so callers must check before using it.
     */
    fun getBtnProtocolText(): String? {
        return btnProtocol
    }
    fun setBtnContentText(btnContent: String) {
        this.btnContent = btnContent
    }
    fun setBtnProtocolText(btnProtocol: String?) {
        this.btnProtocol = btnProtocol
    }
    fun setContentText(content: String) {
        this.content = content
    }
    fun setTitleText(title: String) {
        this.title = title
    }
}
