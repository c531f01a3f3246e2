/*
 * Shows search results grouped by exchange: each outer row holds an exchange name and an inner
 * RecyclerView of that exchange's product codes, with a new OptionalChildAdapter built on every
 * bind. The hosting ProductSearchAct supplies state that is read on every bind and click.
 * selectedClassification decides whether a group is cut to three rows. fromNoviceWeb and searching
 * decide what tapping a code does. localDao, viewModel and the classification list back the
 * add/remove and "more" actions. Tapping a code's option icon sends an add or delete request,
 * copies the change into the local optional store, then rebuilds the inner list on the UI thread
 * and posts a RefreshListEvent.
 */
package com.brilaria.xtrendlite.moudle.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.entity.Exchange;
import com.brilaria.xtrendlite.entity.Optional;
import com.brilaria.xtrendlite.entity.Optional2;
import com.brilaria.xtrendlite.dao.UserInfoDao;
import com.brilaria.xtrendlite.moudle.login.act.LoginActivity;
import com.brilaria.xtrendlite.moudle.market.events.RefreshListEvent;
import com.brilaria.xtrendlite.moudle.product.activity.ProductActivity;
import com.brilaria.xtrendlite.moudle.product.activity.ProductSearchAct;
import com.brilaria.xtrendlite.moudle.product.util.SearchHistory;
import com.brilaria.xtrendlite.moudle.product.util.ToastDialogUtil;
import com.brilaria.xtrendlite.net.http.ApiCallback;
import com.brilaria.xtrendlite.net.http.HttpClient;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.tools.holder.BaseRecyclerAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The exchanges list is kept as a reference, so the add/remove callbacks write isOption changes
 * straight into the list the caller passed in.
 */
public class ExchangeListAdapter extends BaseRecyclerAdapter {

    ProductSearchAct context;
    List<Exchange> exchanges;
    /**
     * Copied into each child adapter when a row is bound. Because setSearching does not redraw, a
     * change only affects rows bound afterwards.
     */
    boolean searching;

    public ExchangeListAdapter(ProductSearchAct context, List<Exchange> exchanges) {
        this.context = context;
        this.exchanges = exchanges;
    }

    /**
     * Replaces the list reference and rebinds every row; option callbacks created by later binds
     * update this new list.
     */
    public void setExchanges(List<Exchange> exchanges) {
        this.exchanges = exchanges;
        notifyDataSetChanged();
    }

    @Override
    public int getContentItemCount() {
        // The list must not be null: the constructor or setExchanges has to supply one before the
        // first layout.
        return exchanges.size();
    }

    @Override
    public Exchange getItem(int position) {
        return exchanges.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_result, null);
        return new ExchangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ExchangeViewHolder) {
            ExchangeViewHolder viewHolder = (ExchangeViewHolder) holder;
            Exchange exchange = exchanges.get(position);

            // A new list per bind. The option callbacks below capture it, clear it, refill it and
            // hand the same instance back to the child adapter.
            List<Optional2> codeList = new ArrayList<>();

            // A group is cut only in the all-classifications view (selectedClassification 0) and
            // only when it has more than three codes. With 5 codes, indices 0–2 are shown plus the
            // "more" block. With exactly 3 codes, or in any other classification, all codes are
            // shown and the "no more" block takes its place.
            if (exchange.getCodeList().size() > 3 && context.selectedClassification == 0) {
                codeList.add(exchange.getCodeList().get(0));
                codeList.add(exchange.getCodeList().get(1));
                codeList.add(exchange.getCodeList().get(2));
                viewHolder.moreLayout.setVisibility(View.VISIBLE);
                viewHolder.noMoreLayout.setVisibility(View.GONE);
            } else {
                codeList.addAll(exchange.getCodeList());
                viewHolder.moreLayout.setVisibility(View.GONE);
                viewHolder.noMoreLayout.setVisibility(View.VISIBLE);
            }

            // The last group hides its bottom spacer but keeps its space (INVISIBLE, not GONE).
            // Every other group shows it, which also resets holders that are recycled.
            if (position == exchanges.size() - 1) {
                viewHolder.bottomView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.bottomView.setVisibility(View.VISIBLE);
            }

            // Either the footer or the "no more" block is always shown, so the split line stays
            // hidden.
            viewHolder.splitLine.setVisibility(View.GONE);

            // The child adapter is rebuilt on each bind, so the listener below always refers to
            // this bind's codeList, viewHolder and position.
            OptionalChildAdapter adapter = new OptionalChildAdapter(context, codeList);
            adapter.setSearching(searching);
            viewHolder.childList.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.childList.setAdapter(adapter);

            adapter.setClickListener(new OptionalChildAdapter.ChildClickListener() {
                @Override
                public void onItemClick(Optional2 item, int pos) {

                    // Three outcomes are checked in order. A caller opened with fromNoviceWeb gets
                    // the code back with result code 201. Otherwise, while searching, the code is
                    // returned with RESULT_OK. Otherwise the product page opens and the name is
                    // saved to search history under context.userId.
                    if (context.fromNoviceWeb){

                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("searchResult", item.getCode());

                        // From API 26 on, the read and write URI grant flags are cleared from the
                        // result Intent; its only payload is the searchResult extra.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            resultIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            resultIntent.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        context.setResult(201, resultIntent);
                        context.finish();
                    }else if (searching) {
                        Intent data = new Intent();
                        data.putExtra("searchResult", item.getCode());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            data.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            data.removeFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        context.setResult(Activity.RESULT_OK, data);
                        context.finish();
                    } else {
                        ProductActivity.start(context, item.getCode());
                        SearchHistory.saveSearchHistory(context, item.getName(), context.userId);
                    }
                }

                @Override
                public void onOptionClick(Optional2 item, int pos) {
                    // With no stored user, the login screen opens and no request is sent.
                    boolean hasLogin = new UserInfoDao(context).hasUser();
                    if (!hasLogin) {
                        LoginActivity.launch(context);
                        return;
                    }
                    // Snapshot taken before the request. The success callbacks append to or search
                    // this same list rather than reading the store again.
                    List<Optional> localList = context.localDao.getOptionals();
                    // An isOption of 0 sends the add request; any other value sends the delete
                    // request. Both carry type 2 and the product code.
                    if (item.getIsOption() == 0) {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("type", "2");
                        param.put("products", item.getCode());
                        HttpClient.submit("/group/product/optional/add", param, new ApiCallback<Object>() {
                            @Override
                            public void onResponse(HttpResponse<Object> result) {
                                if (result.isSuccess()) {
                                    // After a successful add, the new entry goes at the end and
                                    // every entry gets drag = size - index. For example, with 3
                                    // entries the drags become 3, 2, 1, so the new entry gets the
                                    // lowest value. Each entry is flagged optional and merged back
                                    // into localDao.
                                    localList.add(item.transform());
                                    for (int i = 0; i < localList.size(); i++) {
                                        Optional optional = localList.get(i);
                                        optional.setDrag(localList.size() - i);
                                        optional.setOptional(true);
                                        context.localDao.mergeOptional(optional);
                                    }
                                    // Updates the backing Exchange so a later bind of this group
                                    // shows the remove icon. position and pos are the indices
                                    // captured when the row was bound.
                                    exchanges.get(position).getCodeList().get(pos).setIsOption(1);

                                    context.viewModel.loadExchanges();
                                    // The view changes go through runOnUiThread, so they run on
                                    // the main thread whichever thread delivers the response.
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            codeList.clear();

                                            // Repeats the three-row cut from binding using the
                                            // updated entries. Unlike binding, this step sets only
                                            // moreLayout and only ever makes bottomView INVISIBLE.
                                            if (exchange.getCodeList().size() > 3) {
                                                if (context.selectedClassification == 0) {
                                                    codeList.add(exchanges.get(position).getCodeList().get(0));
                                                    codeList.add(exchanges.get(position).getCodeList().get(1));
                                                    codeList.add(exchanges.get(position).getCodeList().get(2));
                                                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    codeList.addAll(exchanges.get(position).getCodeList());
                                                    viewHolder.moreLayout.setVisibility(View.GONE);
                                                }
                                            } else {
                                                codeList.addAll(exchanges.get(position).getCodeList());
                                                viewHolder.moreLayout.setVisibility(View.GONE);
                                            }

                                            if (position == exchanges.size() - 1) {
                                                viewHolder.bottomView.setVisibility(View.INVISIBLE);
                                            }

                                            // codeList is the instance the child adapter already
                                            // holds, so setItems mainly serves to call
                                            // notifyDataSetChanged and redraw the icons.
                                            adapter.setItems(codeList);
                                            // Tells other EventBus subscribers to refresh. The
                                            // toast then confirms the add with type one; the
                                            // delete path uses type two.
                                            EventBus.getDefault().post(new RefreshListEvent("1"));
                                            ToastDialogUtil.INSTANCE.showToastByType(context, ToastDialogUtil.INSTANCE.getTypeOne());
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("type", "2");
                        param.put("products", item.getCode());
                        HttpClient.submit("/group/product/optional/delete", param, new ApiCallback<Object>() {
                            @Override
                            public void onResponse(HttpResponse<Object> result) {
                                if (result.isSuccess()) {
                                    // Only the first local entry whose treaty equals the product
                                    // code is reset, and the loop stops there. If no entry
                                    // matches, the local store is left unchanged.
                                    for (int i = 0; i < localList.size(); i++) {
                                        if (localList.get(i).getTreaty().equals(item.getCode())) {
                                            context.localDao.resetOptional(localList.get(i));
                                            break;
                                        }
                                    }
                                    // Marks the backing entry as not in the list, so later binds
                                    // show the add icon.
                                    exchanges.get(position).getCodeList().get(pos).setIsOption(0);

                                    context.viewModel.loadExchanges();
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            codeList.clear();

                                            if (exchange.getCodeList().size() > 3) {
                                                if (context.selectedClassification == 0) {
                                                    codeList.add(exchanges.get(position).getCodeList().get(0));
                                                    codeList.add(exchanges.get(position).getCodeList().get(1));
                                                    codeList.add(exchanges.get(position).getCodeList().get(2));
                                                    viewHolder.moreLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    codeList.addAll(exchanges.get(position).getCodeList());
                                                    viewHolder.moreLayout.setVisibility(View.GONE);
                                                }
                                            } else {
                                                codeList.addAll(exchanges.get(position).getCodeList());
                                                viewHolder.moreLayout.setVisibility(View.GONE);
                                            }

                                            if (position == exchanges.size() - 1) {
                                                viewHolder.bottomView.setVisibility(View.INVISIBLE);
                                            }

                                            adapter.setItems(codeList);
                                            EventBus.getDefault().post(new RefreshListEvent("1"));
                                            ToastDialogUtil.INSTANCE.showToastByType(context, ToastDialogUtil.INSTANCE.getTypeTwo());

                                        }
                                    });

                                }
                            }
                        });
                    }
                }
            });
            viewHolder.classificationText.setText(exchange.getExchangeName());
            // Tapping "more" selects each classification whose name equals this exchange's name
            // and reruns the search with the current input text. It then hides the "more" block on
            // this holder.
            viewHolder.moreText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    for (int i = 0; i < context.classificationNames.size(); i++) {
                        if (exchange.getExchangeName().equals(context.classificationNames.get(i))) {
                            context.classificationAdapter.setSelectPos(i);
                            context.searchByKeyword(context.searchInput.getText().toString());
                        }
                    }
                    viewHolder.moreLayout.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Does not notify the adapter, so set it before setExchanges or another refresh if rows should
     * rebind in the new mode.
     */
    public void setSearching(boolean searching) {
        this.searching = searching;
    }

    /**
     * Looks up each row view once when the item is inflated, so later binds reuse the same
     * references.
     */
    class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private TextView classificationText;
        private TextView moreText;
        View moreLayout;
        private View noMoreLayout;
        private RecyclerView childList;
        private View splitLine;
        View bottomView;

        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            classificationText = itemView.findViewById(R.id.tv_classification);
            moreText = itemView.findViewById(R.id.tv_more);
            moreLayout = itemView.findViewById(R.id.rl_more);
            noMoreLayout = itemView.findViewById(R.id.rl_no_more);
            splitLine = itemView.findViewById(R.id.view_spilt_line);
            childList = itemView.findViewById(R.id.rv_child);
            bottomView = itemView.findViewById(R.id.view_bottom);
        }
    }
}
