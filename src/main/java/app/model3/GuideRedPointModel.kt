/*
 * Pairs an Int type with a reported flag; the companion lists three type values, though
 * setTypeValue accepts any Int.
 */
package app.model3

import java.io.Serializable

data class GuideRedPointModel(

        private var type: Int,

        private var reported: Boolean,

) : Serializable {


    fun isReported(): Boolean {
        return reported
    }

    fun getTypeValue(): Int {
        return type
    }

    fun setReported(reported: Boolean) {
        this.reported = reported
    }

    fun setTypeValue(type: Int) {
        this.type = type
    }

    companion object {

        const val TYPE_1 = 1

        const val TYPE_2 = 2

        const val TYPE_3 = 3
    }


}
