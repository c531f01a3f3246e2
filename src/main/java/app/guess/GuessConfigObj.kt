/*
 * Serializable config entry pairing an id with a guess amount, both kept as strings.
 */
package app.guess

import java.io.Serializable

data class GuessConfigObj (

    var id: String,    //配置id
    var amount: String  //慧猜金额

) : Serializable {}
