/*
 * Serializable question with input text, pattern, points, status and a mutable list of answer
 * options; only queAnswerStatus has a default, 0.
 */
package app.model

import java.io.Serializable

data class Question3Obj(
    var optionInputText: String,
    var optionPattern: Int,
    var point: Int,
    var queId: Int,
    var queName: String,
    var status: Int,

    var options: MutableList<Question3AnswerObj>,

    var queAnswerStatus: Int = 0,
    var isShowError: Boolean
) : Serializable {
    /**
     * Named constants for optionPattern values, zero through three.
     */
    companion object {
        // Option pattern values
        const val PATTERN_TYPE_0 = 0
        const val PATTERN_TYPE_1 = 1
        const val PATTERN_TYPE_2 = 2
        const val PATTERN_TYPE_3 = 3
    }
}
