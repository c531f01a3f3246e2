/*
 * Turns product lists into comma-separated subscription strings and pushes them to
 * MarketSocketManager. Each entry has the form type|code, optionally followed by a zero-spread
 * type segment, and by |1 when TradeHelper.isSellDirection() is false. Several builders share one
 * lookup: a code equal to an entry of the zero-spread A list is sent as type|code, a code
 * contained in a B list entry is sent as type|entry, and anything else gets the default form. The
 * send, subscribe and restore helpers wrap plain codes in Optional objects of DEFAULT_TYPE, build
 * the string, then store it as hold codes or subscribe it.
 */
package com.brilaria.xtrendlite.netty.wsmarket;

import android.text.TextUtils;

import app.prefs.LogUtil2;
import com.brilaria.xtrendlite.config.StartupConfigManager;
import com.brilaria.xtrendlite.entity.EconomicProduct;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.moudle.baksource.BakSourceConfig;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.trade.entity.TradeOrder;
import com.brilaria.xtrendlite.trade.entity.TradeProduct;
import com.brilaria.xtrendlite.service.TradeHelper;

import java.util.ArrayList;
import java.util.List;

public class MarketSocketUtil
{

	public static final String TAG = "Market-Socket-Util";

	public static final String TYPE_KEY = "type";

	public static final String CONNECT_TYPE = "connect";// 长连接接口

	public static final String RTC_TYPE = "rtc"; // 实时

	public static final String CLOSE_ORDER_TYPE = "closeOrder"; // 已平仓

	public static final String QP_TYPE = "qp"; // 快速行情

	public static final String RECEIVE_HEART_TYPE = "RECIVE_HEART";

	/**
	 * MarketSocketManager posts this as the type of an event to OptionalQuoteCache before
	 * replacing subscriptions.
	 */
	public static final String NO_RESPONSE_EXTRA_TIME_TYPE = "TYPE_NORES_EXTRATIME";

	public static final String REWRITE_TYPE = "rewrite";

	/**
	 * Equals NO_INDEX followed by SEPARATOR.
	 */
	public static final String NO_INDEX_SEPARATOR = "-1$_";

	public static final String NO_INDEX = "-1";

	public static final String SEPARATOR = "$_";

	/**
	 * 发送持仓数据给服务端
	 */
	public static void sendHoldCodes(List<String> mholdCodes)
	{
		// 发送所有持仓订阅给服务端
		if (ListUtils.isNotEmpty(mholdCodes))
		{
			// Each code becomes an Optional of DEFAULT_TYPE with the code as both product code and
			// treaty, so buildCodeString keeps it only if DEFAULT_TYPE is in SUPPORTED_TYPES.
			List<Optional> opts = new ArrayList<Optional>();
			for (String treaty : mholdCodes)
			{
				Optional opt = new Optional();
				opt.setType(BakSourceConfig.DEFAULT_TYPE);
				opt.setProductCode(treaty);
				opt.setTreaty(treaty);
				opts.add(opt);
			}
			// 构造codes
			String cmdStr = buildCodeString(opts);
			// holdCodes must be set before the resubscribe below, because getAllCodes and
			// subscribeCodes both read it.
			MarketSocketManager.getInstance().setHoldCodes(cmdStr);
			LogUtil2.debug(TAG, "持仓的所有code 信息：" + cmdStr);
			MarketSocketManager.getInstance().subscribeCodes(MarketSocketManager.getInstance().getAllCodes());
		} else
		{
			// A null or empty list clears holdCodes without resubscribing, so the socket keeps its
			// current codes until the next subscribe.
			MarketSocketManager.getInstance().setHoldCodes("");
		}
	}

	/**
	 * 发送持仓数据给服务端
	 * 替换其他品种
	 *
	 * @param mholdCodes
	 */
	public static void sendOtherCodes(List<String> mholdCodes)
	{
		// 发送所有持仓订阅给服务端
		if (ListUtils.isNotEmpty(mholdCodes))
		{
			List<Optional> opts = new ArrayList<Optional>();
			for (String treaty : mholdCodes)
			{
				Optional opt = new Optional();
				opt.setType(BakSourceConfig.DEFAULT_TYPE);
				opt.setProductCode(treaty);
				opt.setTreaty(treaty);
				opts.add(opt);
			}
			// 构造codes
			String cmdStr = buildCodeString(opts);
			MarketSocketManager.getInstance().setHoldCodes(cmdStr);
			LogUtil2.debug(TAG, "持仓的所有code 信息：" + cmdStr);
			// Resends the stored pageCodes through replaceOtherCodes, which drops hold entries
			// containing them and appends them once.
			MarketSocketManager.getInstance().replaceOtherCodes(MarketSocketManager.getInstance().getPageCodes());
		} else
		{
			MarketSocketManager.getInstance().setHoldCodes("");
		}
	}

	public static String buildSocketCode(Optional optional, String exchangeType)
	{
		// Returns "" for a null product or an empty type; SUPPORTED_TYPES is not checked here.
		String cmdStr = "";
		if (optional == null)
		{
			return cmdStr;
		}
		String type = optional.getType();
		if (StringUtils2.isEmpty(type))
		{
			return cmdStr;
		}
		String[] arrA = StartupConfigManager.getInstance().getZeroSpreadAList();
		String[] arrB = StartupConfigManager.getInstance().getZeroSpreadBList();
		StringBuffer buf = new StringBuffer();
		// type 合约是否属于0点差交易的标识
		if (arrA != null && arrA.length > 0)
		{
			for (int i = 0; i < arrA.length; i++)
			{
				// An A match gives type|code, plus |1 when not selling, with no exchange type
				// segment.
				if (arrA[i].equals(optional.getProductCode()))
				{
					buf.append(optional.getType());
					buf.append("|");
					buf.append(optional.getProductCode());
					if (!TradeHelper.isSellDirection())
					{
						buf.append("|1");
					}
					return buf.toString();
				}
			}
		}

		if (arrB != null && arrB.length > 0)
		{
			for (int i = 0; i < arrB.length; i++)
			{
				// The whole B entry replaces the product code, e.g. code "ab" inside B entry "abc"
				// yields "type|abc", plus |1 when not selling.
				if (arrB[i].contains(optional.getProductCode()))
				{
					if (TradeHelper.isSellDirection())
					{
						return optional.getType() + "|" + arrB[i];
					} else
					{
						return optional.getType() + "|" + arrB[i] + "|1";
					}
				}
			}
		}

		// The default form always includes the exchangeType segment; subscribe calls this only
		// when zero spread is configured.
		buf.append(optional.getType());
		buf.append("|");
		buf.append(optional.getProductCode());
		buf.append("|");
		buf.append(exchangeType);
		if (!TradeHelper.isSellDirection())
		{
			buf.append("|1");
		}
		return buf.toString();

	}

	/**
	 * 拼接产品代码，格式 type|code，逗号分隔
	 *
	 * @param mlist
	 * @return
	 */
	public static String joinCodes(List<Optional> mlist)
	{

		// Null input gives null, while an empty list or one with no supported entries gives "".
		if (mlist == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < mlist.size(); j++)
		{
			Optional optional = mlist.get(j);
			if (optional != null)
			{
				String type = optional.getType();
				if (!StringUtils2.isEmpty(type))
				{
					if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
					{
						// Plain type|code with no A/B lookup and no |1 suffix, e.g. products of
						// types T and unsupported U give "T|x".
						buf.append(optional.getType() + "|" + optional.getProductCode() + ",");
					}
				}
			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 交易产品合约，要判断买0 卖 0的情况给合约加上"|1"
	 *
	 * @param mlist
	 * @return
	 */
	public static String buildTradeProductCodes(List<TradeProduct> mlist)
	{
		// Products are not null-checked; each one's excode is the type and its contract the code.
		if (mlist == null)
		{
			return null;
		}
		String[] arrA = StartupConfigManager.getInstance().getZeroSpreadAList();
		String[] arrB = StartupConfigManager.getInstance().getZeroSpreadBList();
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < mlist.size(); j++)
		{
			TradeProduct product = mlist.get(j);
			String type = product.getExcode();
			if (!StringUtils2.isEmpty(type))
			{
				if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
				{
					if (arrA != null && arrA.length > 0)
					{
						boolean condition = false;
						for (int i = 0; i < arrA.length; i++)
						{
							if (arrA[i].equals(product.getContract()))
							{
								if (TradeHelper.isSellDirection())
								{

									buf.append(product.getExcode() + "|" + product.getContract() + ",");
								} else
								{
									buf.append(product.getExcode() + "|" + product.getContract() + "|1,");
								}
								condition = true;
								break;
							}

						}

						// The flag skips the default form once an A entry matched; without it the
						// product would also be appended in default form.
						if (condition)
						{
							continue;
						}

					}

					if (arrB != null && arrB.length > 0)
					{
						boolean condition = false;
						for (int i = 0; i < arrB.length; i++)
						{
							if (arrB[i].contains(product.getContract()))
							{
								if (TradeHelper.isSellDirection())
								{

									buf.append(product.getExcode() + "|" + arrB[i] + ",");
								} else
								{
									buf.append(product.getExcode() + "|" + arrB[i] + "|1,");
								}
								condition = true;
								break;
							}

						}

						// Same skip for a B match, whose whole entry replaces the contract.
						if (condition)
						{
							continue;
						} // 跳过一次循环


					}

					buf.append(product.getExcode());
					buf.append("|");
					buf.append(product.getContract());
					// E.g. excode E, contract C, zero spread type Z and buy direction give
					// "E|C|Z|1".
					if (StartupConfigManager.getInstance().hasZeroSpread())
					{
						buf.append("|");
						buf.append(StartupConfigManager.getInstance().getZeroSpreadType());
					}
					if (TradeHelper.isSellDirection())
					{
						buf.append(",");
					} else
					{
						buf.append("|1,");
					}
				}

			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 行情代码数组处理，每组取第一个产品
	 */
	public static String buildQuotationCodes(List<List<TradeProduct>> mList)
	{
		if (mList == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < mList.size(); i++)
		{
			List<TradeProduct> sonList = mList.get(i);
			if (sonList != null && sonList.size() > 0)
			{
				// Only the first product of each group is used, with its quotation code rather
				// than its contract; null or empty groups are skipped.
				TradeProduct product = sonList.get(0);
				String type = product.getExcode();
				if (!StringUtils2.isEmpty(type))
				{
					if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
					{
						buf.append(product.getExcode() + "|" + product.getQuotationCode() + ",");
					}
				}
			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 订单数组处理，每组取第一个订单
	 */
	public static String buildOrderCodes(List<List<TradeOrder>> mList)
	{
		if (mList == null)
		{
			return null;
		}
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < mList.size(); i++)
		{
			List<TradeOrder> sonList = mList.get(i);
			if (sonList != null && sonList.size() > 0)
			{
				// Only the first order of each group contributes, as excode|code with no suffix.
				TradeOrder orderDetail = sonList.get(0);
				String type = orderDetail.getExcode();
				if (!StringUtils2.isEmpty(type))
				{
					if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
					{
						buf.append(orderDetail.getExcode() + "|" + orderDetail.getCode() + ",");
					}
				}
			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 构造单个报价产品的订阅代码
	 *
	 * @param opt 报价产品
	 */
	public static String buildSingleCode(Optional opt)
	{
		if (opt == null)
		{
			return "";
		}
		StringBuffer buf = new StringBuffer();
		String type = opt.getType();
		if (StringUtils2.isEmpty(type))
		{
			return "";
		}

		if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
		{
			// Always appends |1 regardless of direction; subscribe uses this only when not
			// selling, and an unsupported type yields "".
			buf.append(opt.getType() + "|" + opt.getProductCode() + "|1");
		}
		return buf.toString();
	}

	public static String buildCodeString(List<Optional> mlist)
	{

		if (mlist == null)
		{
			return null;
		}
		// The zero spread type and the |1 suffix are chosen once for the whole list.
		boolean isZeroSpread = StartupConfigManager.getInstance().hasZeroSpread();
		String suffix = "";
		String exchangeType = "";
		if (isZeroSpread)
		{
			exchangeType = StartupConfigManager.getInstance().getZeroSpreadType();
		}

		if (!TradeHelper.isSellDirection())
		{
			suffix = "1";
		}

		String[] arrA = StartupConfigManager.getInstance().getZeroSpreadAList();
		String[] arrB = StartupConfigManager.getInstance().getZeroSpreadBList();
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < mlist.size(); j++)
		{
			Optional optional = mlist.get(j);
			if (optional != null)
			{
				String type = optional.getType();

				if (!StringUtils2.isEmpty(type))
				{
					if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
					{
						if (arrA != null && arrA.length > 0)
						{
							boolean condition = false;
							for (int i = 0; i < arrA.length; i++)
							{
								// E.g. codes "a" in A, "b" inside B entry "bx" and "c" in neither,
								// buy direction and zero spread type Z give
								// "T|a|1,T|bx|1,T|c|Z|1".
								if (arrA[i].equals(optional.getProductCode()))
								{
									if (TextUtils.isEmpty(suffix))
									{
										buf.append(optional.getType() + "|" + optional.getProductCode() + ",");
									} else
									{
										buf.append(
												optional.getType() + "|" + optional.getProductCode() + "|" + suffix + ",");
									}
									condition = true;
									break;
								}
							}
							if (condition)
							{
								// Skips the default form for a product already appended through
								// the A list.
								continue;
							}
						}

						if (arrB != null && arrB.length > 0)
						{
							boolean condition = false;
							for (int i = 0; i < arrB.length; i++)
							{
								if (arrB[i].contains(optional.getProductCode()))
								{
									if (TextUtils.isEmpty(suffix))
									{
										buf.append(optional.getType() + "|" + arrB[i] + ",");
									} else
									{
										buf.append(optional.getType() + "|" + arrB[i] + "|" + suffix + ",");
									}
									condition = true;
									break;
								}

							}

							if (condition)
							{
								continue;
							} // 跳过一次循环


						}

						buf.append(optional.getType());
						buf.append("|");
						buf.append(optional.getProductCode());
						// Without zero spread the default form is just type|code plus the optional
						// suffix.
						if (StartupConfigManager.getInstance().hasZeroSpread())
						{
							buf.append("|");
							buf.append(exchangeType);
						}
						if (TextUtils.isEmpty(suffix))
						{
							buf.append(",");
						} else
						{
							buf.append("|" + suffix + ",");
						}

					}

				}
			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 经济数据
	 *
	 * @param mlist
	 * @return
	 */
	public static String buildEconomicCodes(List<EconomicProduct> mlist)
	{

		// Follows the same A, B and default rules as buildTradeProductCodes, using each economic
		// product's excode and contract.
		if (mlist == null)
		{
			return null;
		}

		// 获取其中两个0 点差的 symbol
		String[] arrA = StartupConfigManager.getInstance().getZeroSpreadAList();
		String[] arrB = StartupConfigManager.getInstance().getZeroSpreadBList();
		StringBuffer buf = new StringBuffer();
		for (int j = 0; j < mlist.size(); j++)
		{
			EconomicProduct product = mlist.get(j);
			String type = product.getExcode();
			if (!StringUtils2.isEmpty(type))
			{
				if (BakSourceConfig.SUPPORTED_TYPES.contains(type))
				{
					if (arrA != null && arrA.length > 0)
					{
						boolean condition = false;
						for (int i = 0; i < arrA.length; i++)
						{
							if (arrA[i].equals(product.getContract()))
							{
								if (TradeHelper.isSellDirection())
								{
									buf.append(product.getExcode() + "|" + product.getContract() + ",");
								} else
								{
									buf.append(product.getExcode() + "|" + product.getContract() + "|1,");
								}
								condition = true;
								break;
							}

						}

						if (condition)
						{
							continue;
						}

					}

					if (arrB != null && arrB.length > 0)
					{
						boolean condition = false;
						for (int i = 0; i < arrB.length; i++)
						{
							if (arrB[i].contains(product.getContract()))
							{
								if (TradeHelper.isSellDirection())
								{

									buf.append(product.getExcode() + "|" + arrB[i] + ",");
								} else
								{
									buf.append(product.getExcode() + "|" + arrB[i] + "|1,");
								}
								condition = true;
								break;
							}

						}

						if (condition)
						{
							continue;
						} // 跳过一次循环
					}

					buf.append(product.getExcode());
					buf.append("|");
					buf.append(product.getContract());
					if (StartupConfigManager.getInstance().hasZeroSpread())
					{
						buf.append("|");
						buf.append(StartupConfigManager.getInstance().getZeroSpreadType());
					}
					if (TradeHelper.isSellDirection())
					{
						buf.append(",");
					} else
					{
						buf.append("|1,");
					}
				}

			}
		}
		String result = buf.toString();
		if (result.endsWith(","))
		{
			result = result.substring(0, result.lastIndexOf(","));
		}

		return result;
	}

	/**
	 * 订阅产品的实时数据
	 *
	 * @param mproductCodes
	 */
	public static void subscribeCodeList(List<String> mproductCodes)
	{
		// A null or empty list sends nothing; otherwise the built string replaces pageCodes.
		if (ListUtils.isNotEmpty(mproductCodes))
		{
			List<Optional> list = new ArrayList<Optional>();
			for (String treaty : mproductCodes)
			{
				Optional opt = new Optional();
				opt.setType(BakSourceConfig.DEFAULT_TYPE);
				opt.setProductCode(treaty);
				opt.setTreaty(treaty);
				list.add(opt);
			}

			// 构造codes
			String cmdStr = buildCodeString(list);
			MarketSocketManager.getInstance().subscribeCodes(cmdStr);
		}

	}

	/**
	 * 订阅单个代码
	 */
	public static void subscribe(Optional mopt)
	{

		if (mopt != null)
		{
			// Three paths: with zero spread buildSocketCode adds the zero spread type, selling
			// goes through subscribeOne without a suffix, and buying uses buildSingleCode with |1.
			// Each one replaces pageCodes.
			boolean hasZeroSpread = StartupConfigManager.getInstance().hasZeroSpread();
			if (hasZeroSpread)
			{
				String cmdStr = buildSocketCode(mopt, StartupConfigManager.getInstance().getZeroSpreadType());
				MarketSocketManager.getInstance().subscribeCodes(cmdStr);
			} else
			{
				if (TradeHelper.isSellDirection())
				{
					MarketSocketManager.getInstance().subscribeOne(mopt);
				} else
				{
					String cmdStr = buildSingleCode(mopt);
					MarketSocketManager.getInstance().subscribeCodes(cmdStr);
				}
			}

		}
	}

	/**
	 * 指定exchange code 订阅单个实时行情
	 *
	 * @param excode
	 * @param contract
	 */
	public static void subscribeByExchange(String excode, String contract)
	{
		// Uses the raw excode and contract with the same A/B lookup but no SUPPORTED_TYPES check.
		if (StartupConfigManager.getInstance().hasZeroSpread())
		{
			String[] arrA = StartupConfigManager.getInstance().getZeroSpreadAList();
			String[] arrB = StartupConfigManager.getInstance().getZeroSpreadBList();
			if (arrA != null && arrA.length > 0)
			{
				for (int i = 0; i < arrA.length; i++)
				{
					if (arrA[i].equals(contract))
					{
						if (TradeHelper.isSellDirection()) // 0点差卖不显示后缀
						{
							MarketSocketManager.getInstance().subscribeCodes(excode + "|" + contract);
						} else
						{
							MarketSocketManager.getInstance().subscribeCodes(excode + "|" + contract + "|1");
						}
						return;
					}

				}

			}

			if (arrB != null && arrB.length > 0)
			{
				if (arrB != null && arrB.length > 0)
				{
					// Every B entry is checked; the first one that contains the contract wins.
					for (int i = 0; i < arrB.length; i++)
					{
						if (arrB[i].contains(contract))
						{
							if (TradeHelper.isSellDirection()) // 0点差卖不显示后缀
							{
								MarketSocketManager.getInstance().subscribeCodes(excode + "|" + arrB[i]);
							} else
							{
								MarketSocketManager.getInstance().subscribeCodes(excode + "|" + arrB[i] + "|1");
							}
							return;
						}
					}

				}
				// When no B entry matches, the zero-spread default below is used.
			}

			// E.g. excode E, contract C, zero spread type Z and buy direction send "E|C|Z|1".
			if (TradeHelper.isSellDirection()) // 0点差卖不显示后缀
			{
				MarketSocketManager.getInstance().subscribeCodes(
						excode + "|" + contract + "|" + StartupConfigManager.getInstance().getZeroSpreadType());
			} else
			{
				MarketSocketManager.getInstance().subscribeCodes(
						excode + "|" + contract + "|" + StartupConfigManager.getInstance().getZeroSpreadType() + "|1");
			}
		} else
		{
			// Without zero spread the A and B lists are not consulted.
			if (TradeHelper.isSellDirection()) // 0点差卖不显示后缀
			{
				MarketSocketManager.getInstance().subscribeCodes(excode + "|" + contract);
			} else
			{
				MarketSocketManager.getInstance().subscribeCodes(excode + "|" + contract + "|1");
			}
		}

	}

	/**
	 * 根据缓存的持仓代码重新构造持仓订阅代码
	 */
	public static void restoreHoldCodes()
	{

		// Each stored entry is split on "|" and its second segment kept as the code, e.g.
		// "T|a|1,T|bx|1" yields "a" and "bx".
		String cacheCodes = MarketSocketManager.getInstance().getHoldCodes();
		if (StringUtils2.isNotEmpty(cacheCodes))
		{
			List<String> holdCodes = new ArrayList<String>();
			String[] strs = cacheCodes.split(",");
			if (strs != null)
			{
				for (String holdStr : strs)
				{
					String[] son = holdStr.split("\\|");
					if (son != null)
					{
						if (son.length >= 2)
						{
							holdCodes.add(son[1]);
						}
					}
				}
			}

			if (ListUtils.isNotEmpty(holdCodes))
			{
				List<Optional> opts = new ArrayList<Optional>();
				for (String treaty : holdCodes)
				{
					Optional opt = new Optional();
					opt.setType(BakSourceConfig.DEFAULT_TYPE);
					opt.setProductCode(treaty);
					opt.setTreaty(treaty);
					opts.add(opt);
				}
				// 构造codes
				String cmdStr = buildCodeString(opts);
				// The string is rebuilt with the current direction and zero-spread config and
				// stored only, not sent; if no entry has two segments, holdCodes is left as it
				// was.
				MarketSocketManager.getInstance().setHoldCodes(cmdStr);
			}

		}
	}

	/**
	 * 同 buildTradeProductCodes
	 */
	public static String getTradeProductCodes(List<TradeProduct> mlist)
	{
		// Delegates unchanged, so both names produce identical strings.
		return buildTradeProductCodes(mlist);
	}

}
