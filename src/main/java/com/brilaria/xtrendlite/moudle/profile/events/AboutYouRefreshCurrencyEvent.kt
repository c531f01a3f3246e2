package com.brilaria.xtrendlite.moudle.profile.events

/**
 * Posted together with RechargeGuideEvent once the about-you profile is submitted, so that the
 * simple pay page ("simplePay") reloads its currencies; canContinue "1" keeps it as it is.
 */
class AboutYouRefreshCurrencyEvent(val rechargeGuide: String?, val canContinue: String?)
