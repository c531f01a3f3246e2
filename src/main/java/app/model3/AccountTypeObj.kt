package app.model3

import java.io.Serializable

/**
 *
 * AccountType
 *      ├── currency: string <- 货币
 *      ├── symbol: string <- symbol
 *      ├── miniDepositAmount: string <- 起充金额
 *      ├── miniInvestedAmount: string <- 每单最低投资
 *      ├── tradeCount: string <- 做单数量
 *      ├── maxLever: string <- 最高杠杆
 *      ├── advantageDesc: string <- 账户优势
 *      ├── crowdDesc: string <- 适合人群
 *      └── currencyI18n: string <- 国际化货币
 */
data class AccountTypeObj(
    var currency: String,
    var symbol: String,
    var miniDepositAmount: String,
    var miniInvestedAmount: String,
    var tradeCount: String,
    var maxLever: String,
    var advantageDesc: String,
    var crowdDesc: String,
    var currencyI18n: String,
) : Serializable
