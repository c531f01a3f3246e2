/*
 * Shows the invite-friends home page: on view creation it sets up pull-to-refresh, the horizontal
 * task-card list and click handlers, then creates two view models, observes their LiveData and
 * sends the first requests. Home-page data flows from FriendsViewModel.activitiesInfo into
 * bindInviteInfo, which fills the header fields, toggles the invited-records row and red dot, and
 * hands the card models to the adapter. The invite button, an invite card and the steps dialog all
 * go through onEventMainThread(InviteRequestEvent). That handler starts the bind flow, and for a
 * logged-in user it requests the friend-number limit; the reply either shows a limit dialog or
 * opens the share placard screen. The view binding exists only between onCreateView and
 * onDestroyView, so every view access goes through binding?.
 */
package com.brilaria.xtrendlite.moudle.inviteactivities

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.SchemeRouter
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.base.BaseFragment
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.event.LoginSuccessEvent
import com.brilaria.xtrendlite.moudle.cashin.activity.CashInAct
import com.brilaria.xtrendlite.moudle.friends.FriendsViewModel
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.InviteTaskRecyclerAdapter
import com.brilaria.xtrendlite.moudle.inviteactivities.adapter.ItemSpaceDecoration
import com.brilaria.xtrendlite.moudle.inviteactivities.vm.InviteUserViewModel
import com.brilaria.xtrendlite.moudle.me.bind.BindStartUtil
import com.brilaria.xtrendlite.moudle.outterapp.WebActivity
import com.brilaria.xtrendlite.moudle.share.activity.SharePlacardMainAct
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.ActivityUtils2
import com.brilaria.xtrendlite.tools.AnalyticsUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.view.pulltorefresh.PullToRefreshBase
import app.binding.InviteActivitiesMainBinding
import de.greenrobot.event.EventBus
import invite.model.InviteFriendModels
import invitecontainer.InviteMyInfoContainerBinding
import inviteevent.InviteRequestEvent
import event.InviteRewardEvent
import navigation.LoginNavigator
import app.prefs.SpUtils
import app.model3.BindRequest

class InviteActivitiesFragment : BaseFragment(), View.OnClickListener ,PullToRefreshBase.OnRefreshListener<NestedScrollView> {

    /**
     * Set in observeViewModel during onViewCreated. The EventBus handlers, the click handler and
     * the pull-to-refresh callback all read it, so they rely on that step having run.
     */
    private lateinit var viewModel: FriendsViewModel
    var inviteInfoBinding: InviteMyInfoContainerBinding? = null
    /**
     * Handed to the adapter when it is built. Later data reaches the adapter through updateItems,
     * not through this field.
     */
    private var inviteTasks: MutableList<InviteFriendModels.InviteFriendLevelCardModel> = ArrayList()
    private lateinit var inviteTaskAdapter: InviteTaskRecyclerAdapter
    /**
     * Last successfully loaded home-page model. The rule row reads its ruleUrl and does nothing
     * while this is still null.
     */
    private var ruleInfo: InviteFriendModels.InviteFriendHomePageModel? = null
    /**
     * Set next to viewModel in observeViewModel. It is used only to request the invited-users list
     * when the home page reports byInviteRecord != 1.
     */
    private lateinit var myInviteUserVM: InviteUserViewModel
    /**
     * Suffix for several analytics event names, so with the default value the invite click logs
     * "invite_page_invite_click2". It becomes 1 once the home page reports byInviteRecord == 1 or
     * the invite-users request returns data, and nothing here sets it back to 2.
     */
    private var pageSource = 2
    //是否是邀请的用户

    private fun goToLogin() {
        // Stores the register-source preference before opening login. Every path here that needs a
        // logged-in user uses this method: the bind callback, the steps dialog and onClick.
        SpUtils.putString(
            activity,
            "key_register_source",
            "invite_friends_register"
        )
        LoginNavigator.navigateToLogin(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registration happens on each view creation and unregistration in onDestroyView, so the
        // isRegistered check stops a recreated view from registering the same fragment twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        binding = InviteActivitiesMainBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }
    var binding: InviteActivitiesMainBinding?=null

    override fun onDestroyView() {
        //解绑
        binding = null
        // Pairs with the registration in onCreateView, so events stop reaching the fragment once
        // its view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 请求邀请请求码
     */
    fun onEventMainThread(event: InviteRequestEvent?) {
        // Starts the bind flow with the invite source type. Its callback ignores the data argument
        // and only checks login: a logged-in user gets a loading indicator and a
        // friend-number-limit request, which the friendNumLimit observer answers. A logged-out
        // user is sent to login.
        BindStartUtil.startBindAct(BindRequest()
            .setSourceType(BindRequest.SOURCE_TYPE_INVITE).setCallBack(object :
                BindStartUtil.ContactWayCallback {
                override fun onResult(data: LimitContactWayObj) {
                    if (UserInfoDao(activity).hasUser()) {
                        //获取限制状态
                        viewModel.apply {
                            // The loading shown here is dismissed in the friendNumLimit observer
                            // when the limit reply arrives.
                            if (ActivityUtils2.isActivityValid(activity)) {
                                (activity as BaseActivity).showLoadingDelayed()
                            }
                            requestInviteFriendNumLimitModel()
                        }
                    } else {
                        goToLogin()
                    }
                }
            }))
}
    /**
     * 邀请任务开始赚钱成功
     */
    fun onEventMainThread(event: InviteRewardEvent?) {
        // A reward event reloads the home page, so the card states and totals reflect the new
        // reward.
        viewModel.requestInviteActivitiesInfo()
    }
    /**
     * 登录成功
     */
    fun onEventMainThread(event: LoginSuccessEvent?) {
        // Reloads after login so the page is filled with the logged-in user's data.
        viewModel.requestInviteActivitiesInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsUtils.logEvent2(activity, "invite_page_show")
        // Order matters: the first two steps build the list and listeners from binding, and
        // observeViewModel must run after initViews. Its first reply reaches bindInviteInfo, which
        // calls the lateinit inviteTaskAdapter created in initViews.
        initPullToRefresh()
        initViews()
        observeViewModel()
    }


    private fun openSharePlacard(){
        SharePlacardMainAct.start(requireActivity())
    }

    private fun observeViewModel() {
        // Both view models are scoped to the fragment through ViewModelProviders.of(this), so they
        // survive view recreation. Their observers are added again with viewLifecycleOwner on each
        // new view.
        viewModel = ViewModelProviders.of(this).get(FriendsViewModel::class.java)

        myInviteUserVM = ViewModelProviders.of(this).get(InviteUserViewModel::class.java)
        // Any successful, non-null invited-users result flips pageSource to 1 and logs
        // "invite_page_show1".
        myInviteUserVM.inviteUsers.observe(
            viewLifecycleOwner
        ) { result ->
            if (result.isSuccess && result.data != null) {
                pageSource = 1
                AnalyticsUtils.logEvent2(activity, "invite_page_show${pageSource}")
            }
        }

        // This observer and the ones below use viewLifecycleOwner, so they are removed when the
        // view is destroyed. Every view access in them still goes through binding?.
        viewModel.inviteLimit.observe(
            viewLifecycleOwner, {result ->
                if (result.isSuccess){
                    val data = result.data
                    if (data != null) {
                        // Only type1 and type2 show a dialog; any other type shows nothing. A
                        // failed result shows its error text as a toast.
                        when (data.type){
                            InviteFriendModels.InviteFriendNumLimitModel.type1 -> {
                                // The first callback only closes and logs. The second callback
                                // closes, logs the deposit event and follows btnUrl; if btnUrl is
                                // null, the button only closes the dialog.
                                DialogUtils.showModuleDialog(
                                    activity,
                                    data.body,
                                    data.btnDes,
                                    { dialog: DialogInterface, _ ->
                                        dialog.dismiss()
                                        AnalyticsUtils.logEvent2(activity, "invite_limit_popup_x")
                                    }
                                ) { dialog: DialogInterface, _: View? ->
                                    dialog.dismiss()
                                    AnalyticsUtils.logEvent2(
                                        activity,
                                        "invite_limit_popup_deposit"
                                    )

                                    val actionUrl = data.btnUrl
                                    actionUrl?.run {
                                        // When the scheme path of btnUrl is "cashin", the cash-in
                                        // screen opens directly with rechargeSource taken from the
                                        // URL parameters. If that parameter is missing it defaults
                                        // to "invite_friends_deposit"; any other URL is passed to
                                        // SchemeRouter.openScheme.
                                        if ("cashin" == SchemeRouter.getSchemePath(
                                                requireActivity(),
                                                this
                                            )
                                        ) {
                                            //cashin
                                            var rechargeSource =
                                                SchemeRouter.parseSchemeParams(actionUrl).get("rechargeSource")
                                            if (rechargeSource == null) {
                                                rechargeSource = "invite_friends_deposit"
                                            }
                                            CashInAct.launchCashIn(requireActivity(), rechargeSource)
                                        } else {
                                            SchemeRouter.openScheme(
                                                requireActivity(),
                                                data.btnUrl
                                            )
                                        }

                                    }

                                }
                                AnalyticsUtils.logEvent2(activity, "invite_limit_popup_show")
                            }

                            // For type2, both buttons only dismiss the dialog and log their own
                            // event; nothing is opened.
                            InviteFriendModels.InviteFriendNumLimitModel.type2 -> {
                                DialogUtils.showModuleDialog(
                                    activity,
                                    data.body,
                                    data.btnDes,
                                    { dialog: DialogInterface, _ ->
                                        run {
                                            dialog.dismiss()
                                            AnalyticsUtils.logEvent2(activity, "invite_max_limit_popup_x")
                                        }
                                    }
                                ) { dialog: DialogInterface, _: View? ->
                                    dialog.dismiss()
                                    AnalyticsUtils.logEvent2(activity, "invite_max_limit_popup_ok")
                                }
                                AnalyticsUtils.logEvent2(activity, "invite_max_limit_popup_show")
                            }
                        }
                    }
                } else {
                    showCusToast(result.errorInfo)
                }
            }
        )

        // On success with data, the model is saved in ruleInfo and bound; success with null data
        // leaves the page unchanged, and failure shows a toast. For any non-null result, the
        // refresh label and both refresh states are reset, so a pull-down spinner ends once a
        // reply arrives.
        viewModel.activitiesInfo
            .observe(viewLifecycleOwner, { result: HttpResponse<InviteFriendModels.InviteFriendHomePageModel?>? ->
                    if (result != null) {
                        if (result.isSuccess) {
                            val data: InviteFriendModels.InviteFriendHomePageModel? = result.data
                            if (data != null) {
                                ruleInfo = data
                                bindInviteInfo(data)
                            }
                        } else {
                            showCusToast(result.errorInfo)
                        }
                        binding?.inviteScrollView?.setLastUpdatedLabel()
                        binding?.inviteScrollView?.onPullDownRefreshComplete()
                        binding?.inviteScrollView?.onPullUpRefreshComplete()
                    }
                })
        // Answers the request made in the InviteRequestEvent handler and first removes its loading
        // indicator. A success carrying a model goes to showInviteResultPopup; a success with no
        // model opens the share placard directly.
        viewModel.friendNumLimit
            .observe(viewLifecycleOwner, { result: HttpResponse<InviteFriendModels.InviteFriendNumLimitModel?> ->
                (activity as? BaseActivity)?.dismissLoading2()
                    if (result.isSuccess) {
                        if (null != result.data) {
                            showInviteResultPopup(result.data!!)
                        }else{
                            openSharePlacard()
                        }
                    } else {
                        showCusToast(result.errorInfo)
                    }
            })
        // The limit request is sent only for a logged-in user, while home-page info is always
        // requested. Both requests come after their observers are attached.
        if (UserInfoDao(activity).hasUser()) {
            viewModel.requestInviteActivitiesLimit()
        }
        viewModel.requestInviteActivitiesInfo()

        // Fed after requestInviteRecordRed in onClick. When a successful reply has ifSuccess set,
        // the invite red dot is hidden.
        viewModel.inviteRedRecord
            .observe(viewLifecycleOwner, { result:HttpResponse<InviteFriendModels.InviteFriendHomePageRedModel?> ->
                if (result.isSuccess) {
                    val data = result.data
                    if (data != null) {
                        //是否成功
                        if (data.ifSuccess) {
                            binding?.inviteScrollView?.getBinding()?.imgInviteMsg?.visibility =
                                View.GONE
                        }
                    }
                }
            })
    }

    /**
     * Null input is ignored. topDes replaces the text only when it is non-empty, and a null
     * sumCredit leaves the old value. The credit gets a dollar sign only when it lacks one:
     * "12.50" shows as "$12.50", while "$12.50" stays as is.
     */
    private fun bindInviteInfo(info: InviteFriendModels.InviteFriendHomePageModel?) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.topDes)) {
                binding?.inviteScrollView?.getBinding()?.tvTopDes?.text = "${info.topDes}"
            }
            binding?.inviteScrollView?.getBinding()?.tvDreamNum?.text = "${info.sumDreamNum}"
            info.sumCredit?.run {
                if (startsWith("$")) {
                    binding?.inviteScrollView?.getBinding()?.tvCreditVal?.text = this
                } else {
                    binding?.inviteScrollView?.getBinding()?.tvCreditVal?.text = "$$this"
                }
            }
            // An invited user sets pageSource at once. Otherwise the invited-users request is sent
            // with arguments 3, 0 and 10, and its observer may still set pageSource to 1.
            if (info.byInviteRecord == 1) {
                pageSource = 1
                AnalyticsUtils.logEvent2(activity, "invite_page_show${pageSource}")
            }else{
                myInviteUserVM.requestInviteUsers(3, 0, 10)
            }
            //不是邀请好友的的在隐藏
            if (info.byInviteRecord == 1) {
                binding?.inviteScrollView?.getBinding()?.rlLibBeInvitedRecords?.visibility =
                    View.VISIBLE
            } else {
                binding?.inviteScrollView?.getBinding()?.rlLibBeInvitedRecords?.visibility =
                    View.GONE
            }
            //显示邀请红点
            if (info.haveRedDot == 1) {
                binding?.inviteScrollView?.getBinding()?.imgInviteMsg?.visibility = View.VISIBLE
            } else {
                binding?.inviteScrollView?.getBinding()?.imgInviteMsg?.visibility = View.GONE
            }
            // The card models are handed to the adapter on every successful load.
            inviteTaskAdapter.updateItems(info.cardModels)
        }
    }

    /*弹出规则引导*/
    private fun showShareDialog(drawable: Drawable?) {
        // The only caller passes a null drawable. A logged-out user goes to login instead of
        // seeing the dialog.
        if (!UserInfoDao(activity).hasUser()) {
            goToLogin()
        } else {
            DialogUtils.createStepsDialog(
                activity,
                drawable,
                getString(R.string.s36_69),
                arrayOf(
                    getString(R.string.s36_70),
                    getString(R.string.s36_71),
                    getString(R.string.s36_72),
                    getString(R.string.s36_73)
                ),
                getString(R.string.s36_7)
            ) { msg: Message ->
                when (msg.what) {
                    // Button 1 starts the same invite flow as the invite button; 0 only logs the
                    // close. The callback returns false in every case.
                    1 -> {
                        //点击去赚钱的tracker
                        AnalyticsUtils.logEvent2(activity, "invite_task_how_invite")
                        onEventMainThread(InviteRequestEvent())
                    }
                    0 -> {
                        AnalyticsUtils.logEvent2(activity, "invite_task_how_x")
                    }
                }
                false
            }
            AnalyticsUtils.logEvent2(activity, "invite_task_how_show")
        }
    }

    /**
     * 显示邀请报名文案限制弹窗
     */
    private fun showInviteResultPopup(inviteFriendNumLimitModel: InviteFriendModels.InviteFriendNumLimitModel) {
        // type3 and type4 show a dialog whose button opens btnUrl, and only type3 logs analytics
        // events. type5 shows the body as a toast, and type6 shows the bind-email dialog with null
        // arguments and logs its buttons. Any other type opens the share placard, the same as a
        // null model in the observer.
        when (inviteFriendNumLimitModel.type) {
            InviteFriendModels.InviteFriendNumLimitModel.type3 -> {
                DialogUtils.showModuleDialog(
                    activity,
                    inviteFriendNumLimitModel.body,
                    inviteFriendNumLimitModel.btnDes,
                    { dialog: DialogInterface, _ -> dialog.dismiss()
                        AnalyticsUtils.logEvent2(activity, "invite_prohibit_popup_x")
                    }
                ) { dialog: DialogInterface, _: View? ->
                    dialog.dismiss()
                    AnalyticsUtils.logEvent2(activity, "invite_prohibit_popup_remind")
                    SchemeRouter.openScheme(activity, inviteFriendNumLimitModel.btnUrl)
                }
                AnalyticsUtils.logEvent2(activity, "invite_prohibit_popup_show")
            }
            InviteFriendModels.InviteFriendNumLimitModel.type4 -> {
                DialogUtils.showModuleDialog(
                    activity,
                    inviteFriendNumLimitModel.body,
                    inviteFriendNumLimitModel.btnDes,
                    { dialog: DialogInterface, _ -> dialog.dismiss() }
                ) { dialog: DialogInterface, _: View? ->
                    dialog.dismiss()
                    SchemeRouter.openScheme(activity, inviteFriendNumLimitModel.btnUrl)
                }
            }
            InviteFriendModels.InviteFriendNumLimitModel.type5 -> {
                DialogUtils.showDefaultToast(activity, inviteFriendNumLimitModel.body)
            }

            InviteFriendModels.InviteFriendNumLimitModel.type6 -> {

                DialogUtils.showBindEmailDialog(
                    activity, null,
                    null, null
                ) { msg: Message ->
                    when (msg.what) {
                        0 -> AnalyticsUtils.logEvent2(activity, "invite_email_popup_x")
                        1 -> AnalyticsUtils.logEvent2(activity, "invite_email_popup_confirm")
                    }
                    false
                }
                AnalyticsUtils.logEvent2(activity, "invite_email_popup_show")
            }

            else -> openSharePlacard()


        }
    }

    private fun initViews() {
        // The horizontal layout manager turns the task cards into a sideways-scrolling row.
        val mLayoutManager = LinearLayoutManager(activity)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding?.inviteScrollView?.getBinding()?.recycleCards?.layoutManager = mLayoutManager

        //邀请任务
        inviteTaskAdapter = InviteTaskRecyclerAdapter(
            inviteTasks
        ) { position, type, _ ->
            when (type) {
                0->{
                    AnalyticsUtils.logEvent2(activity, "invite_page_task${position}_detail")
                    showShareDialog(null)
                }
                1 ->{
                    AnalyticsUtils.logEvent2(activity, "invite_page_task${position}_invite${pageSource}")
                    onEventMainThread(InviteRequestEvent())
                }
                else ->{

                }
            }
        }

        //Item的间距配置
        val itemMarginH = resources.getDimensionPixelSize(R.dimen.margin_16dp)
        val itemMarginV = resources.getDimensionPixelSize(R.dimen.margin_24dp)
        binding?.inviteScrollView?.getBinding()?.recycleCards?.addItemDecoration(
            ItemSpaceDecoration(
                itemMarginH, itemMarginV
            )
        )

        // The back layout shows only when InviteActivitiesMainAct hosts the fragment. Under any
        // other host it is hidden, and the invite-friends source preference is stored as
        // "invite_all_activity".
        if (activity is InviteActivitiesMainAct) {
            binding?.backLayout?.visibility = View.VISIBLE
        } else {
            SpUtils.putString(activity, "key_invite_friends_source", "invite_all_activity")
            binding?.backLayout?.visibility = View.GONE
        }


        binding?.inviteScrollView?.getBinding()?.recycleCards?.also {
            it.adapter =inviteTaskAdapter
        }
        // Every clickable row routes to onClick, which dispatches on the view id.
        binding?.inviteScrollView?.getBinding()?.ivMyRewardRecord?.setOnClickListener(this)
        binding?.inviteScrollView?.getBinding()?.llLibRule?.setOnClickListener(this)
        binding?.inviteScrollView?.getBinding()?.rlLibInvite?.setOnClickListener(this)
        binding?.inviteScrollView?.getBinding()?.rlLibInviteRecords?.setOnClickListener(this)
        binding?.inviteScrollView?.getBinding()?.rlLibBeInvitedRecords?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Each click is tracked first. A logged-out user is then sent to login before any id is
        // checked, so no target below opens without login.
        ClickTracker.trackClick(v)
        if (!UserInfoDao(activity).hasUser()) {
            goToLogin()
            return
        }
        when (v?.id) {
            R.id.iv_my_reward_record -> {
                AnalyticsUtils.logEvent2(activity, "invite_page_reward_date")
                MyInviteRewardRecordAct.launch(requireActivity())
            }

            //规则说明
            R.id.ll_lib_rule -> {
                AnalyticsUtils.logEvent2(activity, "invite_page_rule_click")
                // Opens the rule page with an empty title, only once the home page has loaded at
                // least once.
                ruleInfo?.let { WebActivity
                    .startWithUrl(requireActivity(), "", it.ruleUrl) }
            }
            //点击邀请好友
            R.id.rl_lib_invite -> {
                AnalyticsUtils.logEvent2(activity, "invite_page_invite_click${pageSource}")
                onEventMainThread(InviteRequestEvent())
            }

            //点击我的邀请
            R.id.rl_lib_invite_records -> {
                AnalyticsUtils.logEvent2(activity, "invite_page_invite_date")
                // If the red dot is showing, the server is told through requestInviteRecordRed and
                // the dot is hidden at once. The inviteRedRecord observer hides it again when the
                // reply confirms success.
                binding?.inviteScrollView?.getBinding()?.imgInviteMsg?.let {
                    if ((it.visibility == View.VISIBLE)) {
                        viewModel.requestInviteRecordRed()
                        it.visibility = View.GONE
                    }
                }
                MyInviteUserHistoryAct.start(activity)
            }
            //点击我的被邀请
            R.id.rl_lib_be_invited_records -> {
                AnalyticsUtils.logEvent2(activity, "invite_page_invited_date")
                MyBeInviteHistoryAct.start(activity)
            }
            else -> {}
        }
    }

    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {
        // Pull-down reloads the home page, and the activitiesInfo observer ends the refresh
        // spinner when the reply arrives.
        viewModel.requestInviteActivitiesInfo()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<NestedScrollView>?) {

    }

    private fun initPullToRefresh(){
        // Only pull-down refresh is enabled; pull-up loading is turned off, and this fragment
        // receives the refresh callbacks.
        binding?.inviteScrollView?.setPullRefreshEnabled(true)
        binding?.inviteScrollView?.setPullLoadEnabled(false)
        binding?.inviteScrollView?.setOnRefreshListener(this)
        binding?.inviteScrollView?.setLastUpdatedLabel()//设置最后刷新时间
    }
}
