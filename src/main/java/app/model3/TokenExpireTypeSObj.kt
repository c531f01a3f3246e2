package app.model3

import java.io.Serializable

/**
 *
 * TokenExpireTypeS
 *      ├── type: int32 <- 类型
 *      ├── typeI18n: string <- 类型国际化
 *      ├── choose: boolean <- 是否选中
 *      ├── gt24:   boolean <- 是否24hr之上
 *      └── ttl:    int64   <- 当前类型的到期时间
 */
data class TokenExpireTypeSObj(
    var type: Int,
    var typeI18n: String,
    var choose: Boolean,
    var gt24: Boolean,
    var ttl: Long,
) : Serializable
