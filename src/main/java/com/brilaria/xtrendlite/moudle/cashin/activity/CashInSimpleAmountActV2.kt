package com.brilaria.xtrendlite.moudle.cashin.activity

/**
 * Amount page that CashinSimplePayFrag opens for pay methods of UI type 2. It runs the same
 * amount entry, currency choice and submission as CashInSimpleAmountActV1.
 */
class CashInSimpleAmountActV2 : CashInSimpleAmountActV1()
