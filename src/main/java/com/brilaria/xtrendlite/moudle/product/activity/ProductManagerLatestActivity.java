/*
 * Lets the user pick products for a lot-size setting and saves the choice. onCreate reads the
 * setting from the intent and wires up search results, the views and the adapters, then loads the
 * exchanges. A row of exchange tabs, led by an added combined tab, switches the main grid between
 * product lists, and a search box swaps that grid for a result grid. selectedTitles holds the
 * picks by title across tab switches and searches, and every rebuilt list takes its check marks
 * from it. The confirm button hands the picks to LotSettingManager, writes per-product keys to
 * preferences on a background task, then closes the screen.
 */
package com.brilaria.xtrendlite.moudle.product.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.belrario.mobile.datastatistics.ClickTracker;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.AppPrefs;
import com.brilaria.xtrendlite.app.AppSettings;
import com.brilaria.xtrendlite.app.TaskDispatcher;
import com.brilaria.xtrendlite.base.BaseActivity;
import com.brilaria.xtrendlite.dao.OptionalDao;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.product.adapter.OptionalAdapter2;
import com.brilaria.xtrendlite.moudle.product.vm.ProductViewModel;
import com.brilaria.xtrendlite.moudle.trade.lotset.LotSettingManager;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.AnalyticsUtils;
import com.brilaria.xtrendlite.tools.ListUtils;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.trade.entity.UserInfo;
import com.brilaria.xtrendlite.view.UnderLineTextView;

import de.greenrobot.event.EventBus;

import app.prefs.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理商品分类
 */
public class ProductManagerLatestActivity extends BaseActivity implements
		OnItemClickListener{
	private static final String TAG = ProductManagerLatestActivity.class.getSimpleName();

	private EditText searchEdit;
	private View searchCancelView;
	private View searchDelView;
	private LinearLayout contentLayout;
	private View searchResultLayout;
	private View searchEmptyView;
	private View contentEmptyView;
	private View bottomLayout;
	private GridView resultGridView;
	private AppCompatTextView confirmButton;
	private View moreCategoryText;
	private View tabDivider;

	private ImageView selectImage;
	/**
	 * Mirrors the select-all icon; recomputed whenever a grid is rebuilt or an item toggles, and
	 * flipped directly by the select-all row.
	 */
	private boolean allSelected;

	private GridView otherGridView;
	OptionalAdapter2 otherAdapter;
	private OptionalAdapter2 resultAdapter;

	ProductManagerLatestActivity activity = null;

	/**
	 * Stored optionals from the DAO; loadExchanges only sets their pos from matching code tags.
	 */
	List<Optional> allOptionals = new ArrayList<Optional>();
	/**
	 * Starting backing list for the tab grid; showProducts later gives the adapter new lists
	 * through setItems.
	 */
	List<Optional> otherProducts = new ArrayList<Optional>();
	private List<Exchange> exchanges;

	OptionalDao optionalDao = new OptionalDao(this);

	boolean busy = false;

	RecyclerView exchangeRecycler = null;
	LinearLayoutManager layoutManager = null;
	/**
	 * Excode of the last clicked tab; null until a tab is clicked, and used by showProducts to
	 * drop lists of another type.
	 */
	String exchangeCode = null;

	private LinearLayout chooseProductLayout;
	/**
	 * Checked products by title, shared by the tab grid, the search grid and the select-all row,
	 * and the list the confirm button saves.
	 */
	private List<String> selectedTitles = new ArrayList<>();
	//存放已经编辑的
	private List<String> hadLotSetTitles = new ArrayList<>();
	/**
	 * Intent extras from onCreate; lotType picks which preference branch confirm writes, value is
	 * saved per product, and oldType and newType go to submitRecommendLot.
	 */
	private String lotType;
	private String value;
	private String oldType;
	private String newType;
	/**
	 * Index of the selected tab, with 0 being the combined tab once exchanges load; also stamped
	 * as pos on search results.
	 */
	int currentPos =0;
	/**
	 * Highlighted tab label; set by the first bind and replaced on each tab click.
	 */
	View selectedTabView =null;
	private ProductViewModel productViewModel;

	private void observeProducts() {
		// Registered in onCreate before initView, but LiveData only delivers once the activity is
		// started, so the views the observer touches are found by then.
		productViewModel = ViewModelProviders.of(this).get(ProductViewModel.class);
		// Search results replace the whole result grid and take the current tab index as pos. A
		// failed or empty response clears the grid and shows the empty view instead. A response that
		// arrives after the search text was cleared is ignored.
		productViewModel.getSearchResult().observe(this, new Observer<HttpResponse<List<Optional2>>>() {

			@Override
			public void onChanged(HttpResponse<List<Optional2>> response) {
				if (searchEdit.length() == 0) return;
				if(response.isSuccess() && !ListUtils.isEmpty(response.getData())) {
					searchEmptyView.setVisibility(View.GONE);
					exchangeRecycler.setVisibility(View.GONE);
					tabDivider.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					searchResultLayout.setVisibility(View.VISIBLE);

					List<Optional> mOptionals = new ArrayList<>();
					for (Optional2 item : response.getData()) {
						Optional mOptional = item.transform();
						mOptional.setPos(currentPos);
						mOptionals.add(mOptional);
					}
					// Starts true and goes false at the first result not in selectedTitles, so the
					// icon shows checked only when every result is picked.
					allSelected = true;
					for (Optional item : mOptionals) {
						if (selectedTitles.contains(item.getTitle())) {
							item.setSelectTag(true);
						}

						if (!selectedTitles.contains(item.getTitle())) {
							allSelected = false;
						}
						if (hadLotSetTitles.contains(item.getTitle())) {
							item.setHadLotSet(true);
						}
					}

					selectImage.setSelected(allSelected);

					resultAdapter.replaceItems(mOptionals);
				} else {
					exchangeRecycler.setVisibility(View.GONE);
					tabDivider.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					resultAdapter.replaceItems(new ArrayList<>());
					searchResultLayout.setVisibility(View.VISIBLE);
					searchEmptyView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void addOptional(Optional optional) {
		List<Optional> optionals = optionalDao.getOptionals();
		optionals.add(optional);

		for (int i=0; i<optionals.size(); i++) {
			Optional o = optionals.get(i);
			o.setDrag(optionals.size()-i);
			o.setOptional(true);
			optionalDao.mergeOptional(o);
		}
	}

	private void uploadOptionalGroup() {
		List<Optional> optionals = optionalDao.getOptionals();
		if (ListUtils.isEmpty(optionals)) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		for (int i=0; i<optionals.size(); i++) {
			if (i == 0) {
				sb.append(optionals.get(i).getProductCode());
			} else {
				sb.append("," + optionals.get(i).getProductCode());
			}
		}

		if (StringUtils2.hasText(sb.toString())) {
			UserInfo ui = UserInfoDao.getInstance().getUser();
			String id = "";
			if (ui != null && StringUtils2.hasText(ui.getUserId())) {
				id = ui.getUserId();
			}
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("products", sb.toString());
		params.put("type", "1");
		HttpClient.submit("/group/product/optional/add", params, new ApiCallback<String>() {

			@Override
			public void onResponse(HttpResponse<String> response) {
				if (response.isSuccess()) {
					LogUtil2.error(TAG, "添加自选产品成功" + JSON.toJSONString(response));
					EventBus.getDefault().post(new RefreshListEvent("2"));
				}
			}
		});


	}

	/**
	 * The cache is destroyed first so a stale capture is not reused, then enabled just long enough
	 * to build the bitmap for the returned ImageView.
	 */
	private ImageView snapshotView(View v) {

		v.destroyDrawingCache();
		v.setDrawingCacheEnabled(true);
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		v.setDrawingCacheEnabled(false);

		ImageView iv = new ImageView(this);
		iv.setImageBitmap(bitmap);

		return iv;
	}

	/**
	 * Shows one tab's products in the main grid and sets each item's pos to the tab index. A null
	 * or empty list is treated as an empty list, so the grid is cleared and the empty view shows.
	 */
	private void showProducts(List<Optional2> transformedOptionals, int pos) {

		if (ListUtils.isEmpty(transformedOptionals)) {
			transformedOptionals = new ArrayList<>();
		}

		List<Optional> mOptionals = new ArrayList<>();
		for (Optional2 item : transformedOptionals) {
			Optional mOptional = item.transform();
			mOptional.setPos(pos);
			mOptionals.add(mOptional);
		}

		// Drops the list when its first item's type does not match the selected tab's excode
		// (case-insensitive), so the grid keeps its current contents. A null type passes.
		// exchangeCode stays null until a tab is clicked, so the first load is never filtered.
		// The combined tab is never filtered either.
		if (exchangeCode != null && !"XTREND".equals(exchangeCode) && transformedOptionals.size()>0) {
			String type = mOptionals.get(0).getType();
			if (type == null) {

			} else if (!type.equalsIgnoreCase(exchangeCode)) {
				return;
			}
		}


		// Same check rule as the search observer: items whose titles are in selectedTitles are
		// checked, and the icon is checked only if all are; an empty list leaves it true.
		allSelected = true;
		for (Optional item : mOptionals) {
			if (selectedTitles.contains(item.getTitle())) {
				item.setSelectTag(true);
			}

			if (!selectedTitles.contains(item.getTitle())) {
				allSelected = false;
			}

			if (hadLotSetTitles.contains(item.getTitle())) {
				item.setHadLotSet(true);
			}
		}

		selectImage.setSelected(allSelected);
		// setItems alone does not redraw, so the adapter is notified right after.
		otherAdapter.setItems(mOptionals);
		otherAdapter.notifyDataSetChanged();
		// With no items the empty view replaces the "more" text and the bottom bar holding confirm
		// and select-all.
		if (ListUtils.isEmpty(mOptionals)) {
			contentEmptyView.setVisibility(View.VISIBLE);
			moreCategoryText.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			contentEmptyView.setVisibility(View.GONE);
			moreCategoryText.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Wraps both sides in commas so only whole entries match; for index ",k1,k2" and key "k2" the
	 * test finds ",k2," in ",k1,k2,", while key "k" finds no ",k," and an empty index never
	 * matches.
	 */
	private boolean hasIndexedKey(String index, String key) {
		return (index + ",").contains("," + key + ",");
	}

	/**
	 * peekDecorView gives null when the window has no decor yet, in which case there is no window
	 * token and nothing is hidden.
	 */
	private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
	
	/**
	 * Logs a click event per tab index, with index 5 and above sharing one event, then shows that
	 * tab's list; an index outside exchanges, as before they load, shows nothing.
	 */
	public void onExchangeSelected(int position) {
		if (position == 0) {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_all");
		} else if (position == 1) {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_forex");
		} else if (position == 2) {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_commodities");
		} else if (position == 3) {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_indices");
		} else if (position == 4) {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_cry");
		} else {
			AnalyticsUtils.logEvent2(activity, "click_set_symbol_shares");
		}
		if (ListUtils.indexValid(exchanges, position)) {
			showProducts(exchanges.get(position).getCodeList(), position);
		}
	}
	
	/**
	 * Both grids report to this activity's onItemClick, which tells them apart by the grid's view
	 * id; the result adapter starts without items until a search fills it.
	 */
	void initAdapters() {
		otherAdapter = new OptionalAdapter2(this, otherProducts);
		otherGridView.setAdapter(otherAdapter);
		otherGridView.setOnItemClickListener(this);
		resultAdapter = new OptionalAdapter2(this, null);
		resultGridView.setAdapter(resultAdapter);
		resultGridView.setOnItemClickListener(this);
	}

	@Override
	protected void onBackAction() {
		AnalyticsUtils.logEvent2(this, "click_back_set_symbol");

		super.onBackAction();
	}

	/**
	 * initAdapters must run before loadExchanges, since its callback ends in showProducts, which
	 * writes to otherAdapter.
	 */
	void initData() {

		allOptionals = optionalDao.getOptionals();

		initAdapters();

		loadExchanges();
	}

	/**
	 * Each view is looked up before any listener that uses it can fire; the listeners switch
	 * between tab mode and search mode by visibility alone.
	 */
	void initView() {
		otherGridView = (GridView) findViewById(R.id.otherGridView);

		searchEdit = (EditText) findViewById(R.id.et_product_search);
		searchCancelView = findViewById(R.id.tv_search_cancel);
		// Leaves search mode and puts the tab view back.
		searchCancelView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClickTracker.trackClick(v);
				hideKeyboard();
				searchCancelView.setVisibility(View.GONE);
				// Clearing the text fires the watcher's empty branch, which hides the tabs and
				// content, so the views are made visible again only after this call.
				searchEdit.setText("");
				searchEdit.clearFocus();
				searchDelView.setVisibility(View.GONE);
				searchResultLayout.setVisibility(View.GONE);
				// Rebuilds the current tab's grid so picks made in search show there, since
				// showProducts marks items from selectedTitles.
				onExchangeSelected(currentPos);
				exchangeRecycler.setVisibility(View.VISIBLE);
				tabDivider.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
			}
		});
		searchDelView = (ImageView) findViewById(R.id.et_product_search_del);
		searchDelView.setVisibility(View.GONE);
		contentLayout = findViewById(R.id.sv_product_content);
		searchResultLayout = findViewById(R.id.ll_search_result);
		resultGridView = (GridView) findViewById(R.id.gv_result_product);
		searchEmptyView = findViewById(R.id.search_view_empty);
		contentEmptyView = findViewById(R.id.ll_content_empty);
		bottomLayout = findViewById(R.id.fl_bottom_layout);

		confirmButton = (AppCompatTextView) findViewById(R.id.tv_dlg_btn_first);
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.trackClick(v);
				// With nothing picked, nothing is saved and the screen just closes.
				if (ListUtils.notEmpty(selectedTitles)) {
					AnalyticsUtils.logEvent2(activity, "click_confirm_set_symbol");
					showToast(getString(R.string.s19_46));
					//把选中的值保存到分类设置手数中
					LotSettingManager.getInstance().batchSaveSetting(lotType,value,selectedTitles);
					//拼接字符串：1,2,3,4
					StringBuilder sb = new StringBuilder();
					// Joins the titles with commas and cuts the trailing one: ["A","B"] gives
					// "A,B," then "A,B"; the list is non-empty here, so the cut stays in range.
					for (String code : selectedTitles) {
						sb.append(code).append(",");
					}
					String productStr = sb.substring(0, sb.length() - 1);
					LogUtil2.error(TAG, "productStr=" + productStr);
					LotSettingManager.getInstance().submitRecommendLot(oldType, newType, productStr);
					// Preference writes run on a dispatcher task, so finish below does not wait
					// for them.
					TaskDispatcher.getInstance().execute2(new Runnable() {
						@Override
						public void run() {
							// The index of written keys is read once, extended in memory for each
							// new key, and stored once after the loop.
							String allSetList = AppPrefs.store.getString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), "");
							// Only lotType "1" or "2" writes per-product keys; any other value
							// writes none.
							if ("1".equals(lotType)) {
								for (String temp : selectedTitles) {
									AppPrefs.store.putString("key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp, value);
									// The key index is the comma list ",key_a,key_b" that the
									// reset splits. The check keeps a key from being appended
									// twice.
									if (!hasIndexedKey(allSetList, "key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp)) {
										allSetList = allSetList + ",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp;
									}

								}
								AppPrefs.store.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), allSetList);
							} else if ("2".equals(lotType)) {
								for (String temp : selectedTitles) {
									AppPrefs.store.putString("key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp, value);
									if (!hasIndexedKey(allSetList, "key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp)) {
										allSetList = allSetList + ",key_save_last_edit_lot_other_type" + UserInfoDao.getCurrentUserId() + "_" + temp;
									}
								}
								AppPrefs.store.putString("key_all_save_last_edit_lot" + UserInfoDao.getCurrentUserId(), allSetList);
							}
						}
					});
				}
				// Reached whether or not anything was saved.
				finish();
			}
		});

		moreCategoryText = findViewById(R.id.more_category_text);

		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		exchangeRecycler = findViewById(R.id.recycleView);
		tabDivider = findViewById(R.id.v_tab_divider);
		chooseProductLayout = findViewById(R.id.more_choose_product);

		selectImage = findViewById(R.id.iv_select);
		// Select-all toggles only the items on the grid now shown.
		chooseProductLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.trackClick(v);

				AnalyticsUtils.logEvent2(activity, "click_check_all_symbol");

				// The icon flips even when the grid is empty, in which case no item or title
				// changes.
				allSelected = !allSelected;
				selectImage.setSelected(allSelected);

				if (ListUtils.notEmpty(otherAdapter.items)) {
					if(allSelected) {
						for (Optional optional : otherAdapter.items) {
							optional.setSelectTag(true);
							if (!selectedTitles.contains(optional.getTitle())) {
								selectedTitles.add(optional.getTitle());
							}
						}
					} else {
						// Deselecting removes only this grid's titles, so picks from other tabs or
						// searches stay in selectedTitles.
						for (Optional optional : otherAdapter.items) {
							optional.setSelectTag(false);
							selectedTitles.remove(optional.getTitle());
						}
					}
					otherAdapter.notifyDataSetChanged();
				}
			}
		});

		exchangeRecycler.setLayoutManager(layoutManager);

		View goBackView = findViewById(R.id.gobackView);
		if (goBackView != null) {
			goBackView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickTracker.trackClick(v);
					finish();
				}
			});
		}

		TextView titleTextView = (TextView)findViewById(R.id.title_tv);
		if (titleTextView != null ) {
			titleTextView.setText(getString(R.string.s6_645));
		}
		// Gaining focus enters search mode with the empty view showing until results arrive;
		// losing focus hides the search layout but leaves the tabs and content as they are, which
		// the cancel button restores.
		searchEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					AnalyticsUtils.logEvent2(v.getContext(), "click_search_set_symbol");
					searchCancelView.setVisibility(View.VISIBLE);
					exchangeRecycler.setVisibility(View.GONE);
					tabDivider.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					searchResultLayout.setVisibility(View.VISIBLE);
					searchEmptyView.setVisibility(View.VISIBLE);
				} else {
					searchCancelView.setVisibility(View.GONE);
					searchResultLayout.setVisibility(View.GONE);
					searchEmptyView.setVisibility(View.GONE);
				}
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each change with text starts a search of the upper-cased keyword within
				// currentType, and the observer fills the result grid.
				if (s.length() > 0) {
					searchDelView.setVisibility(View.VISIBLE);
					final String keyword = s.toString().toUpperCase();
					productViewModel.searchOptional(currentType, keyword);
				} else {
					// With the text emptied, the tab view stays hidden and the result grid is
					// cleared; the observer also skips responses that arrive now.
					exchangeRecycler.setVisibility(View.GONE);
					tabDivider.setVisibility(View.GONE);
					contentLayout.setVisibility(View.GONE);
					resultAdapter.replaceItems(new ArrayList<>());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		searchDelView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ClickTracker.trackClick(v);
				AnalyticsUtils.logEvent2(activity,"click_close_search_set_symbol");
				// Emptying the text runs the watcher's empty branch; it does not leave search
				// mode.
				searchEdit.setText("");
			}
		});
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		AnalyticsUtils.logEvent2(this, "show_set_symbol");

		// Kept so listeners that log analytics can pass the activity as context.
		activity = this;

		// Titles that already have a lot setting; grids flag these items with setHadLotSet.
		hadLotSetTitles = LotSettingManager.getInstance().getProductCodes();

		this.lotType = getIntent().getStringExtra("lotType");
		this.value = getIntent().getStringExtra("value");
		this.oldType = getIntent().getStringExtra("oldType");
		this.newType = getIntent().getStringExtra("newType");
		LogUtil2.error(TAG,"当前传送过来的type="+lotType+"=value="+value);

        // The layout is set before the setup calls below, which look up its views.
        setContentViewWithStatusBarRes(R.layout.product_manager_lastest);
        
        // Any exception during setup is printed and the activity stays open in whatever state it
        // reached.
        try {

			observeProducts();

            initView();
            
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
	public void onItemClick(AdapterView<?> parent, final View view, final int position,
			long id) {
        ClickTracker.trackItemClick(parent, view, position);
		// busy is false from the start, so clicks are handled unless something sets it.
		if (busy) {
			return;
		}

		int viewId = parent.getId();
		if (viewId == R.id.gv_result_product) {
			// In the result grid a click toggles the item and its title in selectedTitles; the
			// select-all icon is not updated here.
			if (resultAdapter.getItem(position).isSelectTag()) {
				resultAdapter.getItem(position).setSelectTag(false);
				selectedTitles.remove(resultAdapter.getItem(position).getTitle());
			} else {
				resultAdapter.getItem(position).setSelectTag(true);
				if (!selectedTitles.contains(resultAdapter.getItem(position).getTitle())) {
					selectedTitles.add(resultAdapter.getItem(position).getTitle());
				}
			}
			resultAdapter.notifyDataSetChanged();
		} else if (viewId == R.id.otherGridView) {
				ImageView iv = snapshotView(view);
				if (iv == null) {
					return;
				}

				TextView shiftView = (TextView) view.findViewById(R.id.text_item);
				int[] downLoc = new int[2];
				shiftView.getLocationInWindow(downLoc);

				final OptionalAdapter2 oa = (OptionalAdapter2)parent.getAdapter();
				final Optional o = oa.getItem(position);

				if (otherAdapter.getItem(position).isSelectTag()) {
					otherAdapter.getItem(position).setSelectTag(false);
					selectedTitles.remove(otherAdapter.getItem(position).getTitle());
				} else {
					otherAdapter.getItem(position).setSelectTag(true);
					if (!selectedTitles.contains(otherAdapter.getItem(position).getTitle())) {
						selectedTitles.add(otherAdapter.getItem(position).getTitle());
					}
				}

				// Recomputed after the toggle, stopping at the first title not picked; e.g. with
				// three items and two picked, the icon shows unchecked.
				allSelected = true;
				for (Optional optional : otherAdapter.items) {
					if (!selectedTitles.contains(optional.getTitle())) {
						allSelected = false;
						break;
					}
				}
				selectImage.setSelected(allSelected);

				otherAdapter.notifyDataSetChanged();

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Closes without saving, as only the confirm button saves.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Product type sent with each search; "1" until exchanges load, then the type of the clicked
	 * tab.
	 */
	private String currentType = "1";

	private void loadExchanges() {
		AppSettings.getInstance().loadExchanges(true, new AppSettings.ExchangeListener() {
			@Override
			public void onExchangesLoaded(List<Exchange> productList) {
				// Works on a copy, so the combined tab added below does not enter the list passed
				// in.
				exchanges = ListUtils.copyList(productList);
				if (ListUtils.notEmpty(exchanges)) {

					// Gives each stored optional whose code tag matches a product of exchange i
					// pos i, i being its index before the combined tab is put at index 0.
					for (int i=0; i<exchanges.size(); i++) {

						List<Optional2> optionals = exchanges.get(i).getCodeList();

						for (int j=0; optionals != null &&j<optionals.size(); j++) {
							for (int k=0; allOptionals != null && k<allOptionals.size(); k++) {
								if (allOptionals.get(k).getCodeTag().equals(optionals.get(j).getCodeTag())) {
									allOptionals.get(k).setPos(i);
								}
							}
						}
					}

					long start = System.currentTimeMillis();
					// Builds the combined tab, type "100" and excode "XTREND", whose list joins
					// every exchange's products in order: exchanges with 3 and 5 products give 8.
					Exchange exchange = new Exchange();
					exchange.setExchangeName(getResources().getString(R.string.s13_241));
					exchange.setType("100");
					exchange.setExcode("XTREND");
					exchange.setCodeList(new ArrayList<>());
					for (Exchange item : exchanges) {
						exchange.getCodeList().addAll(item.getCodeList());
					}
					exchanges.add(0, exchange);
					LogUtil2.error(TAG,"花费多少时间 ="+ (System.currentTimeMillis() - start));

					ProductManagerLatestActivity.this.exchanges = exchanges;
					// Searches start in the combined tab's type.
					currentType = exchanges.get(0).getType();
					ExchangeAdapter exchangeAdapter = new ExchangeAdapter(exchanges);
					exchangeRecycler.setAdapter(exchangeAdapter);
					// A view cache as large as the tab count lets tabs scrolled off and back
					// return without a rebind, which would clear the highlight set by a click.
					exchangeRecycler.setItemViewCacheSize(exchangeAdapter.getItemCount());

					// currentPos is still 0 here, so the combined tab's products show first,
					// unfiltered since exchangeCode is null.
					showProducts(exchanges.get(0).getCodeList(), currentPos);

				}
			}
		});
	}


	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Shows one label per exchange in the horizontal tab row and moves the selection when one is
	 * clicked.
	 */
	class ExchangeAdapter extends RecyclerView.Adapter<ExchangeAdapter.ExchangeViewHolder> {

		/**
		 * Same list object as the activity's exchanges field, so both see the combined tab at
		 * index 0.
		 */
		List<Exchange> exchanges;

		public ExchangeAdapter(List<Exchange> goodsList) {
			this.exchanges = goodsList;
		}

		public void clear() {
			if(exchanges != null) {
				exchanges.clear();
				notifyDataSetChanged();
			}
		}
		@NonNull
		@Override
		public ExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
			View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_goods_item, viewGroup, false);
			return new ExchangeViewHolder(view);
		}

		/**
		 * Tab highlight rests on selectedTabView: the first label bound becomes selected, and
		 * every later bind deselects its label.
		 */
		@Override
		public void onBindViewHolder(@NonNull ExchangeAdapter.ExchangeViewHolder myViewHolder,final int position) {
			UnderLineTextView text = myViewHolder.nameText;
			if (text == null) {
				return;
			}

			if (selectedTabView == null) {
				selectedTabView = text;
				text.setSelected(true);
			} else {
				text.setSelected(false);
			}

			LogUtil2.logError(TAG,"onBindViewHolder--"+position);

			// A click unhighlights the old tab, records the new tab's index, type and excode on
			// the activity, highlights it and shows its products.
			myViewHolder.nameText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickTracker.trackClick(v);
					if (selectedTabView != null) {
						selectedTabView.setSelected(false);
					}
					ProductManagerLatestActivity activity = ExchangeAdapter.this.getOuterActivity();
					activity.selectedTabView = v;
					// currentPos, currentType and exchangeCode must be set before
					// onExchangeSelected, since showProducts filters on exchangeCode and stamps
					// the index as pos.
					activity.currentPos = position;
					activity.currentType = exchanges.get(position).getType();
					activity.exchangeCode = exchanges.get(position).getExcode();
					if (selectedTabView != null) {
						selectedTabView.setSelected(true);
					}

					// Scrolls the row so the clicked tab is in view.
					exchangeRecycler.scrollToPosition(position);

					onExchangeSelected(position);
				}
			});

			myViewHolder.nameText.setText(exchanges.get(position).getExchangeName());
		}

		@Override
		public int getItemCount() {
			return exchanges.size();
		}

		class ExchangeViewHolder extends RecyclerView.ViewHolder{

			UnderLineTextView nameText;

			public ExchangeViewHolder(@NonNull View itemView) {
				super(itemView);
				nameText = itemView.findViewById(R.id.item_name);
			}
		}

		/**
		 * Gives the click listener a direct reference to the enclosing activity for its state
		 * fields.
		 */
		final ProductManagerLatestActivity getOuterActivity() {
			return ProductManagerLatestActivity.this;
		}
	}

}
