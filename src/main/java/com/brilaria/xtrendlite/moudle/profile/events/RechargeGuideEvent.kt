package com.brilaria.xtrendlite.moudle.profile.events

/**
 * Posted when the profile opened from a cash-in guide has been submitted. rechargeGuideStr names
 * the guiding page ("simpleAmt..." for the simple amount page); canContinue "1" means the deposit
 * may go on, anything else sends that page back.
 */
class RechargeGuideEvent(val rechargeGuideStr: String, val canContinue: String?)
