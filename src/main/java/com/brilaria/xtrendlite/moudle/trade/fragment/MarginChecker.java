/*
 * Logs a computed margin for trading contracts. For each contract code it asks the server for the
 * product detail. It takes the lever, the first spec's weight and the sell and buy prices from the
 * reply. It runs these through TradeFormulaCalc with whichever margin formula object the product
 * carries. A lazily loaded holder keeps the single instance. checkAllContracts feeds a fixed list
 * of codes into checkMargin with a shared user id and currency symbol, trade type 2 and 0.01 lots.
 * Each request completes on its own callback, so log lines may arrive in any order.
 */
package com.brilaria.xtrendlite.moudle.trade.fragment;

import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.MyApplication;
import com.brilaria.xtrendlite.moudle.trade.entity.TradeDataBundle;
import com.brilaria.xtrendlite.moudle.trade.utils.TradeFormulaCalc;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaLiteObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductMarginFormulaObj;
import com.brilaria.xtrendlite.trade.entity.TradeProductSpec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.LogUtil2;

/**
 * 保证金测试用例检查工具类
 * 用于测试和验证保证金计算结果
 */
public class MarginChecker {
    
    private static final String TAG = "保证金测试";
    
    // 单例模式
    private static class SingletonHolder {
        /**
         * The JVM loads SingletonHolder and creates INSTANCE only on the first getInstance call,
         * and class initialization guarantees it is created once even across threads.
         */
        private static final MarginChecker INSTANCE = new MarginChecker();
    }
    
    /**
     * Private, so getInstance is the only way to obtain the checker.
     */
    private MarginChecker() {
    }
    
    public static MarginChecker getInstance() {
        return SingletonHolder.INSTANCE;
    }
    
    /**
     * 检查保证金计算结果
     * @param uuid 用户ID
     * @param currencySymbol 货币符号
     * @param contract 合约代码
     * @param tradeType 买/卖
     * @param lots 交易手数
     */
    public void checkMargin(String uuid, String currencySymbol, String contract, int tradeType, String lots) {
        // 构建请求参数
        Map<String, String> params = new HashMap<>();
        // Only the contract code and a fixed type value are sent; uuid, currency symbol, trade
        // type and lots never reach the server and are used locally.
        params.put("contractCode", contract);
        params.put("type", "9");
        
        // 发送HTTP请求获取产品详情
        HttpClient.submit("/app/whwp/exchange/trade/product/detail/v2", params, 
                new ApiCallback<TradeDataBundle>() {
                    @Override
                    public void onResponse(HttpResponse<TradeDataBundle> response) {
                        // Failed replies and replies without data are dropped without logging, so
                        // a contract the server rejects simply produces no line.
                        if (response.isSuccess() && response.getData() != null) {
                            TradeProduct product = response.getData().getProduct();
                            
                            // 提取必要的参数
                            String contractCode = product.getContract();
                            String lever = product.getLever();
                            List<TradeProductSpec> specs = product.getSpecs();
                            // Only the first spec's weight is used; with a null or empty spec list
                            // the weight falls back to the string "0".
                            String weight = ListUtils.isNotEmpty(specs) ? specs.get(0).getWeight() : "0";
                            String sell = product.getSell();
                            String buy = product.getBuy();
                            
                            // 获取保证金公式对象
                            TradeProductMarginFormulaObj marginFormulaObj = product.getMarginFormula();
                            TradeProductMarginFormulaLiteObj marginFormulaLiteObj = product.getLiteMarginFormula();
                            
                            // 计算保证金
                            String margin = "";
                            // The full formula takes precedence; the lite formula is used only
                            // when the full one is null, and only the lite calculator also
                            // receives the contract code. The last argument is a label passed
                            // through unchanged.
                            if (marginFormulaObj != null) {
                                // 使用完整版保证金公式计算
                                margin = TradeFormulaCalc.calcMarginPrice(
                                        tradeType, lots, lever, weight, sell, buy, marginFormulaObj, "建仓");
                            } else if (marginFormulaLiteObj != null) {
                                // 使用简化版保证金公式计算
                                margin = TradeFormulaCalc.calcLiteMarginPrice(
                                        contractCode, tradeType, lots, lever, weight, sell, buy, 
                                        marginFormulaLiteObj, "建仓Lite");
                            }
                            
                            // 输出结果
                            LogUtil2.debug(TAG, "uuid:" + uuid + " 币种：" + currencySymbol + 
                                    "code: " + contractCode + " 买 / 卖：" + tradeType + 
                                    " 手数：" + lots + " 杠杆：" + lever + 
                                    "合约量：" + weight + " sell: " + sell + 
                                    " buy: " + buy + " 保证金：" + margin);
                        }
                    }
                });
    }
    
    /**
     * 检查所有合约
     */
    public void checkAllContracts() {
        // Each code here triggers one independent request and at most one log line.
        String[] contracts = {"USDX","USDJPY","GBPUSD","AUDUSD","EURUSD","NZDUSD","EURJPY","EURGBP","GBPJPY",
                "SGDJPY","AUDCAD","BTCUSD","ETHUSD","LTCUSD","XRPUSD","BTCEUR","ETHEUR","LTCEUR","XLMUSD","AAVEUSD",
                "BATUSD","DASHUSD","DOGEUSD","IOTAUSD","XMRUSD","NEOUSD","OMGUSD","TRXUSD","ZECUSD","DOTUSD","ADAUSD","SOLUSD",
                "XTZUSD","EOSUSD","QTUMUSD","BNBUSD","XAGUSD","XAUUSD","USOIL","XPDUSD","XPTUSD","UKOIL","XNGUSD",
                "ALUMINIUM","ZINC","TECH100","SPX500","GER30","FCHI","UK100","J225","HSI","WS30","AUS200","CHNIND","EU50","ITA40",
                "SPA35","SUI20","US2000","IND50","HK0001","AAPL","ADSGn"};
        
        // Read once and shared by every request in the loop; both values only appear in the log
        // text.
        String userId = TradeHelper.getUserId4(MyApplication.getInstance());
        String currencySymbol = AppSettings.getInstance().getCurrencySymbol();
        
        for (String contract : contracts) {
            // Every check uses trade type 2 and 0.01 lots, so the logged margins compare the same
            // side and size across all contracts.
            checkMargin(userId, currencySymbol, contract, 2, "0.01");
        }
    }
}
