/*
 * Carries one sign-in period's image, title, draw time and id, plus paging fields; any of the four
 * text fields may be null.
 */
package app.model

import java.io.Serializable

data class SignPlanObj(
        val periodImage: String?,    //期数主图
        val name: String?,           //标题
        val drawTime: String?,       //开奖时间
        val periodId: String?,       //期数id
        val pageNum: Int,
        val pageSize: Int,
        val start: Int
) : Serializable
