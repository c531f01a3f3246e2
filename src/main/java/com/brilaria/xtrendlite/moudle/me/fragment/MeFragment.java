/*
 * Builds the tab from three view-model answers (menu list, profile banner, sales contact) and from
 * the user stored on the device. The answers are observed against the view's lifecycle. refresh is
 * the shared entry point: it rebinds the header, requests the menu, and asks for the banner only
 * when logged in, otherwise hiding it directly. refresh does nothing until onCreateView has set
 * the binding, and again after onDestroyView clears it. Clicks on the header, settings and menu
 * rows send guests to log in and logged-in users to their targets.
 */
package com.brilaria.xtrendlite.moudle.me.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rynatsa.xtrendlite.R;
import com.brilaria.xtrendlite.app.SchemeRouter;
import com.brilaria.xtrendlite.base.BaseFragment;
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper;
import com.brilaria.xtrendlite.moudle.me.UserSettingAct;
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil;
import com.brilaria.xtrendlite.moudle.me.vm.MeViewModel;
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity;
import com.brilaria.xtrendlite.moudle.profile.ProfileAct3;
import com.brilaria.xtrendlite.net.http.HttpResponse;
import com.brilaria.xtrendlite.service.TradeHelper;
import com.brilaria.xtrendlite.tools.StringUtils2;
import com.brilaria.xtrendlite.tools.glideutil.GlideLoader;
import com.brilaria.xtrendlite.trade.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import app.binding.FragmentMeBinding;
import app.binding.ItemMeMenuBinding;
import app.model.ProfileObj;
import app.model3.BindRequest;
import app.model3.MeTabListItem;
import app.model3.ThirdAccountObj;
import navigation.LoginNavigator;

/**
 * The "me" tab of MainActivity: the user's header (or a log-in entry for a guest), the profile
 * banner the server sends, and the menu of the "/app/tab/me/list" answer. MainActivity calls
 * refreshOnReturn when the tab comes back and handleExtras for a "myHome" scheme.
 */
public class MeFragment extends BaseFragment {

    /** Menu entry that opens its link in a web page. */
    static final int LINK_TYPE_WEB = 1;
    /** Menu entry whose link is an app scheme. */
    static final int LINK_TYPE_SCHEME = 2;
    /** Web entry that asks for the bound contact way first (MenuLinkContactWayCallback). */
    static final int LINK_TYPE_CONTACT_WEB = 3;
    /** showStatus of an entry with news: it gets a red dot. */
    static final int SHOW_STATUS_NEW = 1;

    /**
     * Set in onAttach only when the context is an Activity. Most click and answer paths below
     * return early while it is null.
     */
    Activity hostActivity;

    private FragmentMeBinding binding;
    private MeViewModel viewModel;
    /**
     * Created once with the fragment, so its rows outlive a destroyed view and reappear when the
     * next view sets the same adapter.
     */
    private final MenuAdapter menuAdapter = new MenuAdapter();
    /**
     * The banner last passed to showProfileBanner. It stays null while none is loaded, and
     * onProfileBannerClick then returns early.
     */
    private ProfileObj profileBanner;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentMeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rvMeMenu.setLayoutManager(new LinearLayoutManager(hostActivity));
        binding.rvMeMenu.setAdapter(menuAdapter);
        binding.tvMeLogin.setOnClickListener(v -> LoginNavigator.INSTANCE.navigateToLogin(hostActivity));
        binding.rlMeHeader.setOnClickListener(v -> {
            if (!TradeHelper.isLoggedIn(hostActivity)) {
                LoginNavigator.INSTANCE.navigateToLogin(hostActivity);
            }
        });
        binding.ivMeSetting.setOnClickListener(v -> {
            if (TradeHelper.isLoggedIn(hostActivity)) {
                UserSettingAct.start(hostActivity);
            } else {
                LoginNavigator.INSTANCE.navigateToLogin(hostActivity);
            }
        });
        binding.llMeProfileBanner.setOnClickListener(v -> onProfileBannerClick());

        // Observers are tied to the view's lifecycle owner, so a recreated view subscribes again
        // and LiveData replays the latest value to it. That replay is why onSalesContactLoaded
        // clears its value.
        viewModel = new ViewModelProvider(this).get(MeViewModel.class);
        viewModel.getMeTabList().observe(getViewLifecycleOwner(), this::onMenuLoaded);
        viewModel.getProfileBanner().observe(getViewLifecycleOwner(), this::onProfileBannerLoaded);
        viewModel.getSalesContact().observe(getViewLifecycleOwner(), this::onSalesContactLoaded);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume makes a log-in or log-out done on another screen show when the
        // user comes back.
        bindUser();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** MainActivity switched back to this tab. */
    public void refreshOnReturn() {
        refresh();
    }

    /**
     * Extras of a "myHome" scheme: a "url" opens in a web page (titled by "title"), then the tab
     * reloads. The "vipcs" scheme (the contact row) asks for the user's sales contact.
     */
    public void handleExtras(Bundle extras) {
        // The url opens first. The sales contact is requested only for a scheme jump by a
        // logged-in user. refresh runs in every case, even with null extras.
        if (extras != null && hostActivity != null) {
            String url = extras.getString("url");
            if (StringUtils2.isNotEmpty(url)) {
                WebActivity.startWithUrl(hostActivity, extras.getString("title"), url);
            }
            if (extras.getBoolean("jump_from_scheme") && TradeHelper.isLoggedIn(hostActivity)) {
                viewModel.loadSalesContact();
            }
        }
        refresh();
    }

    /** The sales contact's WhatsApp chat opens in a web page, once (the answer is not kept for a new view). */
    private void onSalesContactLoaded(HttpResponse<ThirdAccountObj> response) {
        if (response != null) {
            // Clearing the value keeps a recreated view from opening the chat again on replay.
            // setValue(null) re-enters this method with null, and the null checks below make that
            // call do nothing.
            viewModel.getSalesContact().setValue(null);
        }
        if (hostActivity != null && response != null && response.isSuccess() && response.getData() != null
                && response.getData().getWhatsapp() != null && StringUtils2.isNotEmpty(response.getData().getWhatsapp().getWhatAppsLinkValue())) {
            // The mobile number is used as the web page's title.
            WebActivity.startWithUrl(hostActivity, response.getData().getWhatsapp().getMobileNumValue(), response.getData().getWhatsapp().getWhatAppsLinkValue());
        }
    }

    private void refresh() {
        // Without a view there is nothing to fill, so nothing is requested either.
        if (binding == null) {
            return;
        }
        bindUser();
        viewModel.loadMeTabList();
        // A guest gets no banner request; the banner is cleared directly, which also resets
        // profileBanner to null.
        if (TradeHelper.isLoggedIn(hostActivity)) {
            viewModel.loadProfileBanner();
        } else {
            showProfileBanner(null);
        }
    }

    private void bindUser() {
        if (binding == null || hostActivity == null) {
            return;
        }
        // A logged-in state without a stored user is shown as a guest.
        UserInfo user = TradeHelper.isLoggedIn(hostActivity) ? TradeHelper.getUserInfo(hostActivity) : null;
        if (user == null) {
            binding.tvMeLogin.setVisibility(View.VISIBLE);
            binding.tvMeNickName.setVisibility(View.GONE);
            binding.tvMeUserId.setVisibility(View.GONE);
            binding.ivMeAvatar.setImageResource(R.drawable.ic_me_avatar_default);
            return;
        }
        binding.tvMeLogin.setVisibility(View.GONE);
        binding.tvMeNickName.setVisibility(View.VISIBLE);
        binding.tvMeUserId.setVisibility(View.VISIBLE);
        // An empty nick name falls back to the user name: nickName "" with userName "abc" shows
        // "abc".
        String name = StringUtils2.isNotEmpty(user.getNickName()) ? user.getNickName() : user.getUserName();
        binding.tvMeNickName.setText(StringUtils2.fill(name));
        binding.tvMeUserId.setText("ID: " + StringUtils2.fill(user.getUserId()));
        if (StringUtils2.isNotEmpty(user.getAvatar())) {
            GlideLoader.getInstance().loadDefault(hostActivity, user.getAvatar(), binding.ivMeAvatar);
        } else {
            binding.ivMeAvatar.setImageResource(R.drawable.ic_me_avatar_default);
        }
    }

    private void onMenuLoaded(HttpResponse<List<MeTabListItem>> response) {
        // A failed or empty answer keeps the previous rows instead of clearing them.
        if (response != null && response.isSuccess() && response.getData() != null) {
            menuAdapter.setItems(response.getData());
        }
    }

    private void onProfileBannerLoaded(HttpResponse<ProfileObj> response) {
        // Any failure or missing body hides the banner, unlike the menu, which keeps its old rows.
        showProfileBanner(response != null && response.isSuccess() ? response.getData() : null);
    }

    private void showProfileBanner(ProfileObj banner) {
        // Stored even when the title is empty; the row is then hidden, so it can't be tapped.
        profileBanner = banner;
        if (binding == null) {
            return;
        }
        // A banner without a title is treated like no banner at all.
        if (banner == null || StringUtils2.isEmpty(banner.getTitle())) {
            binding.llMeProfileBanner.setVisibility(View.GONE);
            return;
        }
        binding.llMeProfileBanner.setVisibility(View.VISIBLE);
        binding.tvMeProfileTitle.setText(banner.getTitle());
        binding.tvMeProfileContent.setText(StringUtils2.fill(banner.getContent()));
    }

    /**
     * The economic banner asks whether to update the economic profile now; every other banner
     * opens the profile flow.
     */
    private void onProfileBannerClick() {
        if (profileBanner == null || hostActivity == null) {
            return;
        }
        if (profileBanner.getType() == ProfileObj.TYPE_CODE_3) {
            DialogHelper.showDualButtonDialog(hostActivity, profileBanner.getTitle(),
                    StringUtils2.fill(profileBanner.getContent()),
                    getString(R.string.s32_481), getString(R.string.s32_139),
                    new EconomicUpdateClickListener(this), new LaterClickListener(this));
        } else {
            // Every other type, including unknown ones, opens the profile flow with the "mePage"
            // tag.
            ProfileAct3.openWithPage(hostActivity, "mePage");
        }
    }

    private void onMenuItemClick(MeTabListItem item) {
        if (hostActivity == null || item == null) {
            return;
        }
        // Any link type other than 2 or 3 falls through to the web case.
        switch (item.getLinkType()) {
            case LINK_TYPE_SCHEME:
                SchemeRouter.startScheme(hostActivity, item.getLink());
                break;
            case LINK_TYPE_CONTACT_WEB:
                // A guest is sent to log in instead, and the tap ends here.
                if (!TradeHelper.isLoggedIn(hostActivity)) {
                    LoginNavigator.INSTANCE.navigateToLogin(hostActivity);
                    return;
                }
                // The tapped item goes with the callback that receives the bind flow's answer.
                BindStartUtil.INSTANCE.startBindAct(new BindRequest()
                        .setOnlyData(true)
                        .setCallBack(new MenuLinkContactWayCallback(this, item)));
                break;
            case LINK_TYPE_WEB:
            default:
                // An entry without a link does nothing when tapped.
                if (StringUtils2.isNotEmpty(item.getLink())) {
                    WebActivity.startWithUrl(hostActivity, item.getTitle(), item.getLink());
                }
                break;
        }
    }

    /**
     * Static, so a holder keeps no reference to the fragment; it only caches the row's binding.
     */
    private static class MenuHolder extends RecyclerView.ViewHolder {
        final ItemMeMenuBinding itemBinding;

        MenuHolder(ItemMeMenuBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }

    /**
     * Not static, because row clicks call the fragment's onMenuItemClick.
     */
    private class MenuAdapter extends RecyclerView.Adapter<MenuHolder> {
        private final List<MeTabListItem> items = new ArrayList<>();

        void setItems(List<MeTabListItem> list) {
            // Replacing the rows rather than appending drops stale rows when a reload returns
            // fewer items. Copying into the adapter's own list keeps later additions or removals
            // on the answer's list from reaching the adapter.
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MenuHolder(ItemMeMenuBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            MeTabListItem item = items.get(position);
            holder.itemBinding.tvMeMenuTitle.setText(item.getTitle());
            // Any showStatus other than 1 hides the dot, including unknown values.
            holder.itemBinding.vMeMenuRedDot.setVisibility(item.getShowStatus() == SHOW_STATUS_NEW ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, because a reused holder must open the item
            // now at this position.
            holder.itemView.setOnClickListener(v -> onMenuItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
