/*
 * Runs a feedback form for one category taken from the launching intent, with an optional
 * sub-issue, a description, picked images and an email field. initView reads the extras and wires
 * the views. The description watcher, the email watcher, the image adapter callback and every
 * image-pick path all end in refreshSubmitButton. That method enables submit only when each
 * section whose required marker is visible is filled. The submit click builds a menu id and calls
 * viewModel.save, and observeSubmitResult handles the response by storing the email, showing a
 * result dialog or showing errors.
 */
package com.brilaria.xtrendlite.moudle.suggest.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SuggestSubmitBinding
import app.click.SimpleTextWatcher
import app.prefs.LogUtil2
import app.prefs.SpUtils
import com.common.lib.pick.ImageOnlyLifeObs
import com.common.lib.pick.UriPathUtils
import com.belrario.mobile.datastatistics.ClickTracker
import com.netease.nim.uikit.common.media.picker.PickImageHelper
import com.netease.nim.uikit.common.media.picker.PickImgDialogCallback
import com.netease.nim.uikit.common.media.picker.model.PhotoInfo
import com.netease.nim.uikit.common.media.picker.model.PickerContract
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.app.MyApplication
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.config.EchatHelper
import com.brilaria.xtrendlite.dao.UserInfoDao
import com.brilaria.xtrendlite.kchart.utils.KDisplayUtil
import com.brilaria.xtrendlite.moudle.dialog.DialogHelper
import com.brilaria.xtrendlite.moudle.profile.UploadImageView
import com.brilaria.xtrendlite.moudle.suggest.adapter.SuggestTipAdapter
import com.brilaria.xtrendlite.moudle.suggest.adapter.UploadImageAdapter
import com.brilaria.xtrendlite.moudle.suggest.entity.SuggestCategory
import com.brilaria.xtrendlite.moudle.suggest.utils.SuggestAnalytics
import com.brilaria.xtrendlite.moudle.suggest.utils.SuggestListDialog
import com.brilaria.xtrendlite.moudle.suggest.vm.SuggestVM
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.service.TradeHelper
import com.brilaria.xtrendlite.tools.FormViewUtils
import com.brilaria.xtrendlite.tools.KeyboardUtils
import com.brilaria.xtrendlite.tools.ListUtils
import com.brilaria.xtrendlite.tools.PickDialogFactory
import com.brilaria.xtrendlite.tools.SpanTextUtils
import com.brilaria.xtrendlite.tools.StatusBarUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.tools.ThreadUtil
import com.brilaria.xtrendlite.tools.ImageUtils
import com.brilaria.xtrendlite.trade.entity.UserInfo
import com.brilaria.xtrendlite.view.KeyboardUtil
import java.util.ArrayList
import java.util.Collections

/**
 * Also acts as the click listener for the back button, the issue row, the submit button and the
 * hidden picker view created in initView.
 */
class SuggestSubmitAct : BaseActivity(), View.OnClickListener {


    companion object {
        const val EXTRA_EMAIL = "menu_email"
        const val EXTRA_MENU_INFO = "menu_info_list_obj"
        const val EXTRA_IS_BIND_EMAIL = "menu_is_bind_email"
        const val TAG = "SuggestSubmitAct"
        const val MAX_IMAGES = 10
        /**
         * Upper bound for description length, used by both the counter text and the validation;
         * the lower bound of 10 characters is written inline in both places.
         */
        const val MAX_DESC_LENGTH = 500
        /**
         * The only request code onActivityResult reacts to; other results are passed to super and
         * ignored here.
         */
        const val REQUEST_PICK_IMAGE = 0x65

        /**
         * initView reads these three keys back. The category is read with getSerializableExtra and
         * checked by type before use.
         */
        fun start(activity: Activity, menuInfoListObj: SuggestCategory, isBindEmail: Boolean, email: String?) {
            val intent = Intent(activity, SuggestSubmitAct::class.java)
            intent.apply {
                putExtra(EXTRA_MENU_INFO, menuInfoListObj)
                putExtra(EXTRA_IS_BIND_EMAIL, isBindEmail)
                putExtra(EXTRA_EMAIL, email)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Nullable and always accessed with ?., so any view access before inflation in onCreate does
     * nothing instead of throwing.
     */
    var binding: SuggestSubmitBinding? = null

    private var lifeObserver: ImageOnlyLifeObs? = null

    private var menuInfo: SuggestCategory? = null

    private var issueAdapter: SuggestTipAdapter? = null
    /**
     * Sub-issue whose twoId is appended to the category id when submitting; it stays null for
     * categories without sub-issues.
     */
    private var selectedIssue: SuggestCategory.SuggestSubCategory? = null

    private var pickImageAdapter: UploadImageAdapter? = null

    private var isBindEmail = false

    private var email : String? = null

    /**
     * One shared list: the image adapter gets this same instance, so adding a path and then
     * calling notifyDataSetChanged shows it in the grid. The same list is sent by save and checked
     * for emptiness in refreshSubmitButton.
     */
    private val selectedImagePaths: ArrayList<String> = ArrayList()

    private val viewModel: SuggestVM by lazy {
        ViewModelProviders.of(this).get(SuggestVM::class.java)
    }

    /**
     * Built in initView. The email watcher uses it to show or hide the clear icon, so it must
     * exist before any email text changes.
     */
    lateinit var iv_email_clear: ImageView

    /**
     * An empty list returns early and leaves the current rows in place; otherwise the adapter's
     * contents are replaced. It needs issueAdapter, which initView creates first.
     */
    private fun showIssues(list: List<SuggestCategory.SuggestSubCategory>) {
        if (ListUtils.isEmpty(list)) {
            return
        }
        issueAdapter!!.dataList.clear()
        issueAdapter!!.dataList.addAll(list)
        issueAdapter!!.notifyDataSetChanged()
    }

    /**
     * An empty description hides the hint. Otherwise it is shown as HTML with links, and clicking
     * a link tracks the issue's twoBuriedPoint with "_click" rewritten to "_kl_click", e.g.
     * "a_click" becomes "a_kl_click". updateIssueTitle runs in both cases.
     */
    private fun showIssueDesc(s: String, a: SuggestCategory.SuggestSubCategory?) {
        if (TextUtils.isEmpty(s)){
            binding?.tvHelpHint?.visibility = View.GONE
        }else{
            binding?.tvHelpHint?.visibility = View.VISIBLE
            SpanTextUtils.setPlainHtmlLinks(binding?.tvHelpHint, s, R.color.color_3D56FF, "", {
                if (null!= a && StringUtils2.isNotEmpty(a.twoBuriedPoint)){
                    val text = a.twoBuriedPoint
                    // Only points that contain "_click" are tracked from a link click; replace
                    // rewrites every occurrence.
                    if (text.indexOf("_click") != -1){
                        var buriedPionStr : String = StringUtils2.fill(text)
                        buriedPionStr = buriedPionStr.replace("_click","_kl_click")
                        val buriedPoint = StringUtils2.fill(buriedPionStr)
                        SuggestAnalytics.trackEvent(MyApplication.instance, buriedPoint)
                    }
                }
                LogUtil2.debug(TAG,"callback" + this.hashCode())
                false
            },"")
        }

        updateIssueTitle(a)
    }

    /**
     * Shows the required tag and the s13_350 title only when the issue's need equals
     * SuggestCategory.SuggestSubCategory.index. refreshSubmitButton reads that tag to decide
     * whether at least one image is needed, and a null issue never needs one.
     */
    private fun updateIssueTitle(a: SuggestCategory.SuggestSubCategory?) {
        val index = SuggestCategory.SuggestSubCategory.index
        if (null!= a && a.need == index){
            binding?.tvImgRequiredTag?.visibility = View.VISIBLE
            binding?.tvImgTitle?.text = getString(R.string.s13_350)
        }else{
            binding?.tvImgRequiredTag?.visibility = View.GONE
            binding?.tvImgTitle?.text = getString(R.string.s13_300)
        }
    }

    /**
     * Runs before bindClickListeners and observeSubmitResult. It sets up the issue list, the email
     * section, the category header, the description watcher, the image grid and the email watcher,
     * in that order.
     */
    @SuppressLint("SetTextI18n")
    private fun initView() {
        issueAdapter = SuggestTipAdapter(ArrayList())

        binding?.rvTips?.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        binding?.rvTips?.adapter = issueAdapter

        isBindEmail = intent.getBooleanExtra(EXTRA_IS_BIND_EMAIL, false)

        if (intent.hasExtra(EXTRA_EMAIL)){
            email = intent.getStringExtra(EXTRA_EMAIL)
        }

        // The clear icon is built in code, placed at the end and vertically centered 15dp from the
        // right, and passed to FormViewUtils.adjustEditTextPadding together with the email input
        // layout.
        iv_email_clear = ImageView(this)
        val drawable =
            ImageUtils.tintDrawableResWithColorRes(application, R.drawable.ic_clear_login_v3, R.color.loging_v3_pwd_toggle)
        iv_email_clear.setImageDrawable(drawable)
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        layoutParams.rightMargin = KDisplayUtil.dip2px(applicationContext, 15f)

        iv_email_clear.layoutParams = layoutParams

        FormViewUtils.adjustEditTextPadding(binding?.tilEmail, iv_email_clear)

        // Hidden by default and shown only for a user who has no bound email and is not logged in.
        // Only then does refreshSubmitButton require a non-empty email.
        binding?.tvTipsRequiredEmail?.visibility = View.GONE

        if (isBindEmail){
            binding?.layoutEmail?.visibility = View.GONE
        }else{
            if (TradeHelper.isLoggedIn(this)){
                binding?.tvEmail?.text = getString(R.string.s13_354) + getString(R.string.s13_106)
            }else{
                binding?.tvEmail?.text = getString(R.string.s13_354) + getString(R.string.s13_356)
                binding?.tvTipsRequiredEmail?.visibility = View.VISIBLE
            }

            if (!TextUtils.isEmpty(email)){
                binding?.etEmail?.setText(email)
            }else{
                // With no prefilled email the clear icon starts hidden; after that the email
                // watcher toggles it.
                iv_email_clear.visibility = View.GONE
            }

            iv_email_clear.setOnClickListener {
                binding?.etEmail?.setText(null)
            }
            binding?.etEmail?.setOnClickListener { waitKeyboardThenScroll() }
        }

        // Checking the type before the cast leaves menuInfo null for a missing or different extra.
        // In that case the submit click does nothing.
        if (intent.hasExtra(EXTRA_MENU_INFO) && intent.getSerializableExtra(EXTRA_MENU_INFO) is SuggestCategory) {
            menuInfo = intent.getSerializableExtra(EXTRA_MENU_INFO) as SuggestCategory
            binding?.tvTitle?.text = menuInfo!!.name

            val info = menuInfo!!
            // Categories with sub-issues show the issue section and preselect the first issue.
            // Without sub-issues, the category's own description is shown with no issue, so images
            // are not required.
            if (ListUtils.isNotEmpty(info.issue)) {
                binding?.llTipsTypeContent?.visibility = View.VISIBLE
                binding?.llTipsTypeHint?.visibility = View.VISIBLE

                // 深层菜单，默认选中第一个问题
                val firstIssue: SuggestCategory.SuggestSubCategory? = info.issue[0]
                selectedIssue = firstIssue
                val issues = ArrayList<SuggestCategory.SuggestSubCategory>()
                if (firstIssue != null) {
                    issues.add(firstIssue)
                }
                showIssues(issues)
                // Runs 80 ms later through the list view's queue, after onCreate has returned. It
                // then marks the first issue checked, shows its description and opens the issue
                // dialog.
                binding?.rvTips?.postDelayed({
                    firstIssue!!.isChecked = true
                    showIssueDesc(firstIssue.twoMenuDsc, selectedIssue)
                    showIssueDialog()
                }, 80)
            }else{
                showIssueDesc(info.firstMenuDsc, null)
            }
        }


        // Example: 9 characters show "9/500", the s13_348 tip and a disabled button. 501
        // characters show the s13_301 tip. Only lengths from 10 to 500 hide the tip and defer to
        // refreshSubmitButton.
        binding?.et?.addTextChangedListener(object : SimpleTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(editable: Editable?) {
                val s = StringUtils2.fill(editable.toString())
                binding?.tvNumberOfWords?.text = "${s.length}/$MAX_DESC_LENGTH"
                if (StringUtils2.isEmpty(s)) {
                    binding?.tvReviewTip?.visibility = View.GONE
                    binding?.btnSubmit?.isEnabled = false
                } else if (StringUtils2.fill(s).length < 10) {
                    binding?.tvReviewTip?.visibility = View.VISIBLE
                    binding?.tvReviewTip?.text = getString(R.string.s13_348)
                    binding?.btnSubmit?.isEnabled = false
                } else if (StringUtils2.fill(s).length > MAX_DESC_LENGTH) {
                    binding?.tvReviewTip?.visibility = View.VISIBLE
                    binding?.tvReviewTip?.text = getString(R.string.s13_301)
                    binding?.btnSubmit?.isEnabled = false
                } else {
                    if (binding?.tvReviewTip?.visibility != View.GONE) {
                        binding?.tvReviewTip?.visibility = View.GONE
                    }
                    // Calling refreshSubmitButton here, instead of enabling directly, keeps the
                    // other required sections (issue, images, email) in the decision.
                    refreshSubmitButton()
                }
            }
        })

        // 上传图片
        val fakeView = View(this).apply {
            // The view gets the btn_pick_img id and this activity as its listener, so any click on
            // it runs the picker branch of onClick.
            id = R.id.btn_pick_img
            setOnClickListener(this@SuggestSubmitAct)
        }

        pickImageAdapter = UploadImageAdapter(selectedImagePaths, fakeView,false)
        // Re-checks the submit state whenever the adapter invokes this callback; returning false
        // leaves further handling of the message to the caller.
        pickImageAdapter?.callback = Handler.Callback { _ ->
            refreshSubmitButton()
            false
        }
        binding?.gv?.adapter = pickImageAdapter


        // On each email edit, this clears the input layout's error, toggles the clear icon from
        // focus and emptiness, and re-checks submit. Exceptions are only printed, so a failure
        // here does not stop typing.
        binding?.etEmail?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                try {
                    val focus = binding?.etEmail?.hasFocus()
                    val isEmpty = StringUtils2.isEmpty(s.toString())
                    binding?.tilEmail?.isErrorEnabled = false

                    if (focus != null) {
                        FormViewUtils.setVisibilityByFocus(iv_email_clear, focus, isEmpty)
                    }
                    refreshSubmitButton()
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Checks run in order: issue, description, images, email. A section is checked only if its
     * hint or required tag is visible, and the first failure disables the button. Example: image
     * tag visible with no images disables submit even if the description is valid.
     */
    private fun refreshSubmitButton() {
        // issue
        var enable = true
        if (binding?.llTipsTypeHint?.visibility == View.VISIBLE) {
            val issueEmpty = issueAdapter != null && ListUtils.isEmpty(issueAdapter!!.dataList)
            if (issueEmpty) {
                enable = false
            }
        }

        // describe
        if (enable && binding?.tvInputRequiredTag?.visibility == View.VISIBLE) {
            // Uses the same 10 to 500 length range as the description watcher, so both paths agree
            // on whether the text is valid.
            val describeText = StringUtils2.fill(KeyboardUtil.getTrimmedText(binding?.et))
            if (StringUtils2.isEmpty(describeText) || describeText.length < 10 || describeText.length > MAX_DESC_LENGTH) {
                enable = false
            }
        }

        // images
        if (enable && binding?.tvImgRequiredTag?.visibility == View.VISIBLE) {
            val empty = ListUtils.isEmpty(selectedImagePaths)
            if (empty) {
                enable = false
            }
        }

        if (enable && binding?.tvTipsRequiredEmail?.visibility == View.VISIBLE) {
            val s = binding?.etEmail?.text?.toString()
            val b = TextUtils.isEmpty(s)
            if (b) {
                enable = false
            }
        }


        binding?.btnSubmit?.isEnabled = enable
    }

    /**
     * Prefers the multi-photo list from PickerContract and falls back to the single "file_path"
     * extra. Each image is compressed, and a null result is skipped silently. data!! assumes a
     * non-null intent whenever the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            val photoInfos: List<PhotoInfo>? = PickerContract.getPhotos(data)
            val srcFilePath = data!!.getStringExtra("file_path")
            if (photoInfos != null && photoInfos.size > 0) {
                for (info in photoInfos) {
                    val path = UploadImageView.compressToPath(this@SuggestSubmitAct, info.getAbsolutePath())
                    if (path != null) {
                        selectedImagePaths.add(path)
                    }
                }
            } else if (!StringUtils2.isEmpty(srcFilePath)) {
                val path: String? =
                    UploadImageView.compressToPath(this@SuggestSubmitAct, srcFilePath)
                if (path != null) {
                    selectedImagePaths.add(path)
                }
            }

            pickImageAdapter?.notifyDataSetChanged()

            refreshSubmitButton()
        }
    }

    override fun onClick(v: View) {
        ClickTracker.trackClick(v)
        when (v.id) {
            R.id.iv_gobackView -> {
                finish()
            }
            R.id.rlt_tips_update -> {
                showIssueDialog()
                SuggestAnalytics.trackSubmitModifyClick(MyApplication.instance)
            }
            R.id.btn_pick_img -> {
                val option = PickImageHelper.PickImageOption()
                option.multiSelect = true
                // The multi-select cap is three minus the images already chosen; e.g. with one
                // picked, at most two more can be selected.
                option.multiSelectMaxCount = 3 - selectedImagePaths.size
                val dialogInfo = PickDialogFactory.getInstance().createPickDialog(baseContext)
                PickImageHelper.pickImageMyStyle(
                    this,
                    REQUEST_PICK_IMAGE,
                    option,
                    dialogInfo,
                    object : PickImgDialogCallback() {
                        override fun onSelectImg() {
                            // Gallery selection goes through lifeObserver instead of
                            // onActivityResult. A null uri changes nothing, while an unresolved
                            // path adds no image but still refreshes the grid and the button.
                            lifeObserver?.pickImage(this@SuggestSubmitAct, dialogInfo) { uri: Uri? ->
                                if (uri != null) {
                                    val path = UriPathUtils.getPath(this@SuggestSubmitAct, uri)
                                    if (!StringUtils2.isEmpty(path)) {
                                        val compress = UploadImageView.compressToPath(this@SuggestSubmitAct, path)
                                        if (compress != null) {
                                            selectedImagePaths.add(compress)
                                        }
                                    }
                                    pickImageAdapter?.notifyDataSetChanged()
                                    refreshSubmitButton()
                                }
                            }
                        }
                    })

                SuggestAnalytics.trackSubmitPageClick(MyApplication.instance)
            }

            R.id.btn_submit -> {

                // The menu id is the category id, plus "," and the sub-issue's twoId if one is
                // selected; e.g. 12 and 3 give "12,3".
                if (menuInfo != null) {
                    var menuId = menuInfo!!.id.toString()
                    if (selectedIssue != null) {
                        menuId += ("," + selectedIssue!!.twoId)
                    }
                    // 提交工单
                    showLoadingDelayed()

                    // save runs only when the email field's text can be read. The description is
                    // sent trimmed, and the image list is passed as the live shared list.
                    binding?.etEmail?.text?.toString()?.let { emailText ->
                        viewModel.save(
                            menuId,
                            KeyboardUtil.getTrimmedText(binding?.et),
                            selectedImagePaths,
                            emailText
                        )
                    }
                    SuggestAnalytics.trackSubmitReferClick(MyApplication.instance)
                }
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView2 and initView, because both use it.
        binding = SuggestSubmitBinding.inflate(layoutInflater)

        setContentView2(binding?.root)
        StatusBarUtils.applyTranslucent(this)
        ListUtils.applyStatusBarPadding(this, binding?.viewStatusBar)
        initView()
        bindClickListeners()
        // Observing after initView means a result can only arrive once the views it updates are
        // set up.
        observeSubmitResult()
        SuggestAnalytics.trackSubmitPageShow(this)

        // Created at the end of onCreate, so it is null during initView; it is only read later
        // from the picker dialog callback.
        lifeObserver = ImageOnlyLifeObs(activityResultRegistry)
        lifecycle.addObserver(lifeObserver!!)
    }


    /**
     * Waits 100 ms so the scroll to the bottom and the email focus happen after the layout has
     * settled.
     */
    private fun scheduleScrollToInput() {
        Handler().postDelayed( {
            binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
            binding?.etEmail?.requestFocus()
        }, 100)
    }

    /**
     * One-shot listener: it removes itself on the first layout pass where the keyboard is visible.
     * If the keyboard never appears, it stays attached.
     */
    private fun waitKeyboardThenScroll() {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val visible: Boolean = KeyboardUtils.isKeyboardVisible(this@SuggestSubmitAct)
                if (visible) {
                    scheduleScrollToInput()
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * On success, if tilEmail is visible, the typed email is stored under a per-user key or the
     * visitor key, and a two-button dialog is shown. Codes "10035" and "10041" show errorInfo on
     * the email layout; any other failure shows a toast. p!! assumes a non-null response.
     */
    private fun observeSubmitResult() {
        viewModel.saveLiveData.observe(this, Observer { p: HttpResponse<Any>? ->
            dismissLoading2()
            if (p!!.isSuccess) {
                var displayEmail = false

                if (binding?.tilEmail?.visibility == View.VISIBLE){
                    displayEmail = true
                }

                if (displayEmail){
                    val user: UserInfo? = UserInfoDao.getInstance().getUser()
                    if (user != null) {
                        SpUtils.putString(
                            this@SuggestSubmitAct,
                            "key_not_bind_suggest_email" + user.getUserId(),
                            if (binding?.etEmail!=null && binding?.etEmail?.getText()!= null)  binding?.etEmail?.getText().toString() else null
                        )
                    } else {
                        SpUtils.putString(
                            this@SuggestSubmitAct,
                            "key_visitor_suggest_email",
                            if (binding?.etEmail!=null && binding?.etEmail?.getText()!= null) binding?.etEmail?.getText().toString() else null
                        )
                    }
                }

                // 提交成功
                DialogHelper.showNightDualButtonDialogWithIcons(this@SuggestSubmitAct, false,
                    getString(R.string.s13_349),
                    getString(R.string.s35_82),
                    getString(R.string.s35_24),
                    { dialog, _ ->
                        // 联系我们
                        EchatHelper.getInstance().openEchatFromCurrent(this@SuggestSubmitAct)
                        // The contact button opens chat first, then finishes this screen after
                        // 1000 ms, so chat can start before this activity closes.
                        dialog.dismiss()
                        SuggestAnalytics.trackSubmitPopConnectClick(MyApplication.instance)

                        ThreadUtil.runDelayed({
                            ActivityCompat.finishAfterTransition(this@SuggestSubmitAct)
                        }, 1000)

                    }
                ) { dialog, _ ->
                    SuggestAnalytics.trackSubmitPopLaterClick(MyApplication.instance)
                    // The later button finishes right away with finishAfterTransition.
                    ActivityCompat.finishAfterTransition(this@SuggestSubmitAct)
                    dialog.dismiss()
                }
                SuggestAnalytics.trackSubmitPopShow(MyApplication.instance)

            } else if ("10035" == p.errorCode) {
                binding?.tilEmail?.setError(p.errorInfo)
            } else if ("10041" == p.errorCode) {
                binding?.tilEmail?.setError(p.errorInfo)
            } else {
                showToast(p.errorInfo)
            }
        })
    }


    /**
     * The pick-image view gets its listener in initView, so only these three views are registered
     * here.
     */
    private fun bindClickListeners() {
        binding?.ivGobackView?.setOnClickListener(this)
        binding?.rltTipsUpdate?.setOnClickListener(this)
        binding?.btnSubmit?.setOnClickListener(this)
    }

    /**
     * Builds the dialog from all of the category's issues, which requires menuInfo to be set. A
     * selected issue replaces the single shown row, updates the description and image requirement,
     * tracks its twoBuriedPoint and re-checks submit.
     */
    private fun showIssueDialog() {
        val thisDialog = SuggestListDialog(this, menuInfo!!.issue)
        thisDialog.setCallback { message ->
            if (message.obj is SuggestCategory.SuggestSubCategory) {
                selectedIssue = message.obj as SuggestCategory.SuggestSubCategory
                showIssues(Collections.singletonList(message.obj as SuggestCategory.SuggestSubCategory))
                showIssueDesc(selectedIssue!!.twoMenuDsc, selectedIssue)

                // tracker
                val buriedPoint = StringUtils2.fill(selectedIssue!!.twoBuriedPoint)
                SuggestAnalytics.trackEvent(MyApplication.instance, buriedPoint)

                refreshSubmitButton()
            }
            false
        }
    }

}
