/*
 * Serializable bundle of a flowType with optional bubble, text and TradeModelDialog settings; the
 * last three properties default to null so callers may omit them.
 */
package app.model3

import com.brilaria.xtrendlite.moudle.optiontrade.entity.TradeModelDialog
import java.io.Serializable

data class NewGuideObj(
		var flowType: Int,
		var guideToQuick: GuideQuickBubble?,
		var unClickTrade: UnClickBubble?,
		var quickStrongOneContent: String?,
		var standardStrongThreeBtnContent: String?,
		var twoTimesTradeContent: String?,
		var guideToQuickDialog: TradeModelDialog?,
		var title: String? = null,
		var trackName: String? = null,
		var bubbleConfig: BubbleConfig? = null
): Serializable{
	/**
	 * Leaves out title, trackName and bubbleConfig, so two objects that differ only there print
	 * the same.
	 */
	override fun toString(): String {
		return "NewGuideObj(flowType=$flowType, guideToQuick=$guideToQuick, unClickTrade=$unClickTrade, quickStrongOneContent=$quickStrongOneContent, standardStrongThreeBtnContent=$standardStrongThreeBtnContent, twoTimesTradeContent=$twoTimesTradeContent, guideToQuickDialog=$guideToQuickDialog)"
	}
}
