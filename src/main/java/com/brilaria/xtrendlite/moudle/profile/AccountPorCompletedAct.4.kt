package com.brilaria.xtrendlite.moudle.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belrario.mobile.datastatistics.ClickTracker
import com.rynatsa.xtrendlite.R
import com.brilaria.xtrendlite.base.BaseActivity
import com.brilaria.xtrendlite.entity.eventbus.LoginTokenCallbackEvent
import com.brilaria.xtrendlite.moudle.profile.vm.ProfileV2VM
import com.brilaria.xtrendlite.tools.AnalyticsTracker
import com.brilaria.xtrendlite.tools.DateUtils
import com.brilaria.xtrendlite.tools.DialogUtils
import com.brilaria.xtrendlite.tools.NumberUtils
import com.brilaria.xtrendlite.tools.StringUtils2
import com.brilaria.xtrendlite.view.badge.DensityUtils
import databinding.AccountPorCompletedBinding
import model.PorDetail
import app.model.VerifyModel

/**
 * Screen that shows an uploaded PorDetail and its review progress. The activity is its own click
 * listener because bindPorInfo registers `this` on several views, so onClick has to tell those
 * views apart.
 */
class AccountPorCompletedAct : BaseActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_TYPE = 2
        /**
         * Passed to bindTranslationState when the review status is 3.
         */
        private val STATE_SUBMITTED = "submitted"
    }

    private var accountInfo: PorDetail? = null
    private var cardType: String? = null
    private var accountInfo2: VerifyModel? = null
    /**
     * Holds the first proof picture value; it is overwritten on every bind.
     */
    private var bankName = ""
    /**
     * Updated only when the second picture is non-empty, so an earlier value stays when a later
     * bind has no second picture.
     */
    private var bankCard = ""
    private var attachmentUrl = ""
    /**
     * Set to true only in status 2 when proofExire is neither 1 nor 2. The code shown never sets
     * it back to false.
     */
    private var editMode = false
    private var pendingTip: String? = null
    private var isChecked = false
    /**
     * Starts at 1 and becomes 2 in statuses 1 and 3, and in status 2 when proofExire is 1 or 2.
     * The other status 2 path and unknown statuses leave it unchanged.
     */
    private var porState = 1
    private var failReason = ""
    private lateinit var viewModel: ProfileV2VM
    private var loaded = false
    private var selectedPath: String? = null
    private var selectedName: String? = null
    private var uploadedPath: String? = null
    private var uploadedName: String? = null
    private var tipText: String? = null
    /**
     * Compared with PorDetail.proofType in status 1 to choose the text of b. A proofType of 1 gets
     * s32_360, and any other value gets s32_359.
     */
    private val defaultAddress = 1
    /**
     * Nullable, and every access in bindPorInfo uses a safe call. Most of the binding work does
     * nothing until this is assigned.
     */
    private var binding: AccountPorCompletedBinding? = null

    /**
     * Shows the uploaded proof documents and sets up the progress block and the
     * bottom actions according to the review status of [porDetail].
     */
    private fun bindPorInfo(porDetail: PorDetail) {
        // Logged on every call, so binding the same detail again logs the event again.
        AnalyticsTracker.logEvent2(this, "show_por_schedule")

        // The first picture is shown without the emptiness check that guards the second one.
        showAttachment(porDetail.proofResidencePic, binding?.d, binding?.O)
        bankName = porDetail.proofResidencePic
        // When the second picture is empty, its row is hidden. Some branches below hide u again
        // whatever this check decided.
        if (!StringUtils2.isEmpty(porDetail.proofResidencePic22)) {
            binding?.u?.visibility = View.VISIBLE
            showAttachment(porDetail.proofResidencePic22, binding?.e, binding?.N)
            // The null check is repeated here because a property of another object cannot be
            // smart-cast, even after the isEmpty test above.
            porDetail.proofResidencePic22?.let {
                bankCard = it
            }
        } else {
            binding?.u?.visibility = View.GONE
        }
        // Assigned before the when block so its let blocks read this detail's model. If
        // verifyModel2 is null, the estimate and expiry texts keep whatever they showed before.
        accountInfo2 = porDetail.verifyModel2
        // These defaults apply to every status. Branches that set p and q again override them,
        // because later assignments win.
        binding?.l?.l?.setText(R.string.s11_181)
        binding?.p?.visibility = View.GONE
        binding?.q?.visibility = View.VISIBLE
        // Only statuses 1, 2 and 3 restyle the progress block. Any other value only hides E and F
        // and keeps the defaults set above.
        when (porDetail.proofStatus2) {
            1 -> {
                // The height goes back to WRAP_CONTENT because the status 2 expiry paths fix it at
                // 110 dp, and the same views can be bound again. Status 3 does not reset it.
                val porParams = binding?.l?.k?.layoutParams
                porParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT

                val porCreateTime = DateUtils.formatDate(this, porDetail.proofUploadTime2)
                binding?.l?.m?.text = porCreateTime
                binding?.l?.q?.setTextColor(resources.getColor(R.color.color_172346))
                binding?.l?.q?.setText(R.string.s11_182)

                accountInfo2?.let {
                    val estimateTime = DateUtils.formatDay(this, it.estimateTimeValue)
                    binding?.l?.s?.text = resources.getString(
                        R.string.s32_419,
                        NumberUtils.valueOrDefault(it.estimateDaysValue, "0"),
                        estimateTime
                    )
                }
                binding?.l?.r?.visibility = View.GONE
                binding?.l?.u?.setText(R.string.s11_183)

                binding?.l?.g?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.l?.i?.setImageResource(R.drawable.icon_manual_audit)
                binding?.l?.h?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                binding?.l?.e?.setLineColor(ContextCompat.getColor(this, R.color.color_dfe4f8))

                updateStatusViews(1)
                binding?.c?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                binding?.c?.visibility = View.VISIBLE
                if (defaultAddress == porDetail.proofType) {
                    binding?.b?.setText(R.string.s32_360)
                } else {
                    binding?.b?.setText(R.string.s32_359)
                }
                binding?.l?.w?.visibility = View.GONE
                binding?.l?.v?.visibility = View.GONE

                binding?.B?.text = getString(R.string.s32_86)
                binding?.y?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                noOp()
                binding?.l?.l?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.l?.g?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                binding?.l?.m?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                // Both lines start at zero progress in status 1, each with its own line color.
                binding?.l?.c?.progress = 0f
                binding?.l?.c?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                binding?.l?.e?.progress = 0f
                binding?.l?.e?.setLineColor(ContextCompat.getColor(this, R.color.color_CBD1EA_or_84888E))
                binding?.l?.i?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                binding?.l?.q?.setTextColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                binding?.l?.s?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.l?.r?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                binding?.l?.x?.visibility = View.GONE

                // Overrides the defaults set before the when block: in status 1, p is shown and q
                // is hidden.
                binding?.p?.visibility = View.VISIBLE
                binding?.q?.visibility = View.GONE

                binding?.l?.u?.visibility = View.VISIBLE
                binding?.l?.u?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))

                binding?.G?.visibility = View.GONE
                binding?.l?.h?.setImageResource(R.drawable.icon_tag_gray_cashin_disable)
                binding?.l?.w?.visibility = View.GONE
                binding?.l?.n?.visibility = View.VISIBLE
                binding?.J?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_D9DBEC_or_33363E
                    )
                )

                binding?.r?.visibility = View.GONE
                binding?.m?.visibility = View.GONE
                binding?.s?.visibility = View.GONE
                binding?.B?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.C?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                binding?.t?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.u?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                binding?.E?.visibility = View.VISIBLE
                binding?.F?.visibility = View.VISIBLE

                updateStatusViews(porDetail.proofStatus2)
                binding?.l?.f?.visibility = View.GONE
                binding?.l?.d?.visibility = View.GONE
                binding?.l?.j?.visibility = View.GONE
                binding?.l?.o?.visibility = View.GONE
                // Status 1 moves porState from its initial 1 to 2.
                porState = 2
            }
            2 -> {
                val porParams = binding?.l?.k?.layoutParams
                porParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.l?.v?.visibility = View.GONE

                val porCreateTime = DateUtils.formatDate(this, porDetail.proofUploadTime2)
                binding?.l?.m?.text = porCreateTime
                binding?.l?.q?.setText(R.string.s11_182)
                val time_audit = DateUtils.formatDate(this, porDetail.proofAuditTime2)
                binding?.l?.s?.text = time_audit

                binding?.l?.u?.setTextColor(resources.getColor(R.color.color_172346))
                binding?.l?.u?.setText(R.string.s11_183)

                accountInfo2?.let {
                    val expire = DateUtils.formatDate(this, it.lineNumValue)
                    binding?.l?.w?.visibility = View.VISIBLE
                    binding?.l?.w?.text = expire
                }

                binding?.l?.g?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.l?.i?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.l?.h?.setImageResource(R.drawable.wallet_ic_radio_select)

                // The expiry flag is passed along with the status, so the status views can tell
                // the proofExire cases apart.
                updateStatusViews(porDetail.proofStatus2, porDetail.proofExire)
                // proofExire 1 and 2 share almost the same layout. They differ in the texts of D,
                // n and o and in the 14 dp resize of h that only value 2 applies.
                if (porDetail.proofExire == 1) {
                    binding?.D?.visibility = View.VISIBLE
                    binding?.b?.setText(R.string.s11_185)
                    binding?.D?.setText(R.string.s11_235)

                    // A fixed 110 dp height is used here instead of WRAP_CONTENT. The next bind in
                    // status 1 or 2 resets it.
                    val porParams = binding?.l?.k?.layoutParams
                    porParams?.height = DensityUtils.dpToPx(this, 110f)
                    binding?.l?.d?.visibility = View.VISIBLE
                    binding?.l?.j?.visibility = View.VISIBLE
                    binding?.l?.f?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.l?.n?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.l?.n?.text = resources.getString(R.string.s32_221)
                    binding?.l?.p?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expire = DateUtils.formatDate(this, it.expireTimeValue)
                        binding?.l?.p?.text = expire
                    }
                    binding?.l?.o?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.l?.o?.text = resources.getString(R.string.s32_13)

                    binding?.n?.visibility = View.VISIBLE
                    binding?.K?.setText(R.string.s32_83)
                    // n and o get the same text and the same listener, so onClick sees both views
                    // for one action.
                    binding?.n?.setOnClickListener(this)
                    binding?.c?.visibility = View.GONE
                    binding?.o?.visibility = View.VISIBLE
                    binding?.L?.setText(R.string.s32_83)
                    binding?.o?.setOnClickListener(this)

                    binding?.y?.setBackgroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A))

                    noOp()
                    binding?.l?.d?.progress = 0f
                    binding?.l?.d?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.l?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.g?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                    binding?.l?.m?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.c?.progress = 0f
                    binding?.l?.c?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.c?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.e?.progress = 0f
                    binding?.l?.e?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.i?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.q?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.s?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.r?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.x?.visibility = View.GONE

                    // These visibility changes come last in this path and win over earlier ones. u
                    // is hidden even if the second picture check above showed it.
                    binding?.p?.visibility = View.GONE
                    binding?.q?.visibility = View.GONE
                    binding?.t?.visibility = View.GONE
                    binding?.u?.visibility = View.GONE
                    binding?.c?.visibility = View.GONE

                    binding?.l?.u?.visibility = View.VISIBLE
                    binding?.l?.u?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.G?.visibility = View.VISIBLE
                    binding?.l?.j?.visibility = View.VISIBLE
                    binding?.l?.d?.visibility = View.VISIBLE
                    binding?.l?.h?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.w?.visibility = View.GONE
                    binding?.l?.n?.visibility = View.VISIBLE
                    binding?.l?.n?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.l?.o?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.l?.n?.text = getString(R.string.s32_221)
                    binding?.l?.o?.text = getString(R.string.s32_13)
                    binding?.l?.p?.visibility = View.VISIBLE
                    binding?.l?.o?.visibility = View.VISIBLE

                    binding?.l?.p?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.f?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.J?.visibility = View.GONE
                    // Every proofExire path in status 2 except the last sets porState to 2.
                    porState = 2
                } else if (porDetail.proofExire == 2) {
                    binding?.D?.visibility = View.VISIBLE
                    binding?.b?.setText(R.string.s11_185)
                    binding?.D?.setText(R.string.s32_224)

                    val porParams = binding?.l?.k?.layoutParams
                    porParams?.height = DensityUtils.dpToPx(this, 110f)
                    binding?.l?.d?.visibility = View.VISIBLE
                    // Only this path resizes h to 14 x 14 dp. The proofExire 1 path does not
                    // restore the size, so it carries over when the same views are bound again.
                    val layoutParams = binding?.l?.h?.layoutParams

                    layoutParams?.width = DensityUtils.dpToPx(this, 14f)
                    layoutParams?.height = DensityUtils.dpToPx(this, 14f)
                    binding?.l?.h?.layoutParams = layoutParams
                    binding?.l?.j?.visibility = View.VISIBLE
                    binding?.l?.f?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.l?.n?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.l?.n?.text = resources.getString(R.string.s32_224)
                    binding?.l?.p?.setTextColor(resources.getColor(R.color.color_9096BB))
                    accountInfo2?.let {
                        val expire = DateUtils.formatDate(this, it.expireTimeValue)
                        binding?.l?.p?.text = expire
                    }
                    binding?.l?.o?.setTextColor(resources.getColor(R.color.color_ff4164))
                    binding?.l?.o?.text = resources.getString(R.string.s32_14)

                    binding?.n?.visibility = View.VISIBLE
                    binding?.K?.setText(R.string.s32_83)
                    binding?.n?.setOnClickListener(this)
                    binding?.c?.visibility = View.GONE
                    binding?.o?.visibility = View.VISIBLE
                    binding?.L?.setText(R.string.s32_83)
                    binding?.o?.setOnClickListener(this)

                    binding?.y?.setBackgroundColor(ContextCompat.getColor(this, com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A))

                    noOp()
                    binding?.l?.d?.progress = 0f
                    binding?.l?.d?.setLineColor(ContextCompat.getColor(this,
                        R.color.color_3D56FF_or_327FFF))
                    binding?.l?.l?.setTextColor(ContextCompat.getColor(this,
                        R.color.color_252C58_or_F2F4F7))
                    binding?.l?.g?.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.bg_app_oval_color_3d56ff_or_327fff))
                    binding?.l?.m?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.c?.progress = 0f
                    binding?.l?.c?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.c?.setLineColor(ContextCompat.getColor(this, R.color.color_3D56FF_or_327FFF))
                    binding?.l?.e?.progress = 0f
                    binding?.l?.e?.setLineColor(ContextCompat.getColor(this,
                        R.color.color_3D56FF_or_327FFF))
                    binding?.l?.i?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.q?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.s?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.r?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.x?.visibility = View.GONE

                    binding?.p?.visibility = View.GONE
                    binding?.q?.visibility = View.GONE
                    binding?.t?.visibility = View.GONE
                    binding?.u?.visibility = View.GONE
                    binding?.c?.visibility = View.GONE

                    binding?.l?.u?.visibility = View.VISIBLE
                    binding?.l?.u?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.G?.visibility = View.VISIBLE
                    binding?.l?.j?.visibility = View.VISIBLE
                    binding?.l?.d?.visibility = View.VISIBLE
                    binding?.l?.h?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.w?.visibility = View.GONE
                    binding?.l?.n?.visibility = View.VISIBLE
                    binding?.l?.n?.setTextColor(ContextCompat.getColor(this, R.color.color_FF4164))
                    binding?.l?.o?.setTextColor(ContextCompat.getColor(this,
                        R.color.color_FF4164))
                    binding?.l?.n?.text = getString(R.string.s32_224)
                    binding?.l?.o?.text = getString(R.string.s32_14)
                    binding?.l?.p?.visibility = View.VISIBLE
                    binding?.l?.o?.visibility = View.VISIBLE

                    binding?.l?.p?.setTextColor(ContextCompat.getColor(this, R.color.color_252C58_or_F2F4F7))
                    binding?.l?.f?.setImageResource(R.drawable.profile_ic_status_expire_soon_big)
                    binding?.J?.visibility = View.GONE
                    // Same porState change as the proofExire 1 path.
                    porState = 2
                } else {
                    // This is the only path that sets editMode, and it leaves porState unchanged.
                    editMode = true
                    binding?.n?.visibility = View.VISIBLE
                    binding?.K?.setText(R.string.s16_153)
                    binding?.n?.setOnClickListener(this)
                    binding?.c?.visibility = View.GONE
                    binding?.o?.visibility = View.VISIBLE
                    binding?.L?.setText(R.string.s16_153)
                    binding?.o?.setOnClickListener(this)

                    // setAttachmentUrl runs before handleTokenExpired, so the field already holds
                    // the URL by the time that call runs. The same URL also goes into the
                    // LoginTokenCallbackEvent.
                    binding?.f?.setOnClickListener {
                        ClickTracker.trackClick(it)
                        AnalyticsTracker.logEvent2(this, "button_see_verified_por")
                        setAttachmentUrl(getFirstProofUrl())
                        DialogUtils.handleTokenExpired(
                            this,
                            "9999",
                            null,
                            null,
                            LoginTokenCallbackEvent(7, getFirstProofUrl())
                        )
                    }
                    binding?.g?.setOnClickListener {
                        ClickTracker.trackClick(it)
                        AnalyticsTracker.logEvent2(this, "button_see_verified_por")
                        setAttachmentUrl(getSecondProofUrl())
                        DialogUtils.handleTokenExpired(
                            this,
                            "9999",
                            null,
                            null,
                            LoginTokenCallbackEvent(7, getFirstProofUrl())
                        )
                    }
                    // f and g are made visible only on this path, and the other branches never
                    // hide them.
                    binding?.f?.visibility = View.VISIBLE
                    binding?.g?.visibility = View.VISIBLE
                    noOp()
                    binding?.l?.l?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.l?.g?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.bg_app_oval_color_3d56ff_or_327fff
                        )
                    )
                    binding?.l?.m?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.l?.c?.progress = 0f
                    binding?.l?.c?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.l?.e?.progress = 0f
                    binding?.l?.e?.setLineColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_3D56FF_or_327FFF
                        )
                    )
                    binding?.l?.i?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.q?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.l?.s?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.l?.r?.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_252C58_or_F2F4F7
                        )
                    )
                    binding?.l?.x?.visibility = View.GONE

                    binding?.p?.visibility = View.GONE
                    // Unlike the proofExire paths, this path keeps q visible.
                    binding?.q?.visibility = View.VISIBLE

                    binding?.l?.u?.visibility = View.VISIBLE
                    binding?.l?.u?.setTextColor(resources.getColor(R.color.color_3D56FF_or_327FFF))

                    binding?.G?.visibility = View.GONE
                    binding?.l?.h?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                    binding?.l?.w?.visibility = View.GONE
                    binding?.l?.n?.visibility = View.VISIBLE
                    binding?.J?.setBackgroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_D9DBEC_or_33363E
                        )
                    )

                    binding?.r?.visibility = View.GONE
                    binding?.m?.visibility = View.GONE
                    binding?.s?.visibility = View.GONE
                    binding?.B?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                    binding?.C?.setTextColor(resources.getColor(R.color.color_9096BB_or_84888E))
                    binding?.t?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                    binding?.u?.background = ContextCompat.getDrawable(this, com.netease.nim.uikit.R.color.transparent)
                    binding?.E?.visibility = View.VISIBLE
                    binding?.F?.visibility = View.VISIBLE

                    binding?.l?.f?.visibility = View.GONE
                    binding?.l?.d?.visibility = View.GONE
                    binding?.l?.j?.visibility = View.GONE
                    binding?.l?.o?.visibility = View.GONE
                    // J is shown here, while both proofExire paths hide it.
                    binding?.J?.visibility = View.VISIBLE
                }
            }
            3 -> {
                val porCreateTime = DateUtils.formatDate(this, porDetail.proofUploadTime2)
                binding?.l?.m?.text = porCreateTime
                binding?.l?.q?.setText(R.string.s11_182)

                val time_audit = DateUtils.formatDate(this, porDetail.proofAuditTime2)
                binding?.l?.s?.text = time_audit

                binding?.l?.u?.setTextColor(resources.getColor(R.color.color_ff4164))
                binding?.l?.u?.setText(R.string.s11_186)
                binding?.l?.w?.setText(R.string.s11_187)

                binding?.l?.h?.layoutParams

                binding?.l?.g?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.l?.i?.setImageResource(R.drawable.wallet_ic_radio_select)
                binding?.l?.h?.setImageResource(R.drawable.profile_ic_credit_card_del)

                // Status 3 passes a literal 3 rather than proofStatus2. The value is the same
                // because this branch only runs for 3.
                updateStatusViews(3)
                binding?.c?.visibility = View.VISIBLE
                binding?.b?.setText(R.string.s11_185)
                binding?.l?.w?.setText(R.string.s11_187)
                binding?.l?.w?.setTextColor(resources.getColor(R.color.color_ff4164))

                porDetail.proofFailReason
                binding?.l?.v?.text = getString(R.string.s11_138)

                binding?.l?.v?.setTextColor(resources.getColor(R.color.color_ff4164))

                accountInfo2?.let {
                    val time_line = DateUtils.formatDate(this, it.lineNumValue)
                    binding?.l?.t?.visibility = View.VISIBLE
                    binding?.l?.t?.text = time_line
                }
                binding?.r?.visibility = View.VISIBLE
                // The handler for H is this activity's onClick, the same as for n and o in status
                // 2.
                binding?.H?.setOnClickListener(this)
                binding?.m?.isEnabled = false

                // m's child at index 1 must be a TextView, because the cast fails otherwise. m is
                // hidden again further down, so this text only counts if that later step changes.
                if (StringUtils2.isNotEmpty(porDetail.proofFailReason)) {
                    binding?.m?.visibility = View.VISIBLE
                    (binding?.m?.getChildAt(1) as TextView).text = porDetail.proofFailReason
                }

                // The translation state is bound before the block of restyling below. Anything it
                // sets on those same views can be overwritten.
                bindTranslationState(porDetail, STATE_SUBMITTED)

                binding?.B?.text = getString(R.string.s32_86)
                binding?.y?.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.netease.nim.uikit.R.color.color_FFFFFF_or_1A1A1A
                    )
                )
                noOp()
                binding?.l?.d?.progress = 0f
                binding?.l?.d?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.l?.l?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.l?.g?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.bg_app_oval_color_3d56ff_or_327fff
                    )
                )
                binding?.l?.m?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.l?.c?.progress = 0f
                binding?.l?.c?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.l?.c?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.l?.e?.progress = 0f
                binding?.l?.e?.setLineColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_3D56FF_or_327FFF
                    )
                )
                binding?.l?.i?.setImageResource(R.drawable.bg_app_oval_color_3d56ff_or_327fff)
                binding?.l?.q?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.l?.s?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                binding?.l?.r?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_252C58_or_F2F4F7
                    )
                )
                // x is shown only in status 3, and every other status hides it.
                binding?.l?.x?.visibility = View.VISIBLE

                binding?.p?.visibility = View.GONE
                binding?.q?.visibility = View.GONE
                binding?.t?.visibility = View.GONE
                binding?.u?.visibility = View.GONE
                binding?.c?.visibility = View.GONE
                // These colors replace the red set earlier in this branch, because the later
                // assignment wins.
                binding?.l?.u?.setTextColor(resources.getColor(R.color.color_F42855))
                binding?.l?.w?.setTextColor(resources.getColor(R.color.color_252C58_or_F2F4F7))
                binding?.l?.v?.setTextColor(resources.getColor(R.color.color_F42855))
                // v ends up visible and t hidden, even though t was shown together with the line
                // time a few steps earlier.
                binding?.l?.v?.visibility = View.VISIBLE
                binding?.l?.t?.visibility = View.GONE
                binding?.l?.h?.setImageResource(R.drawable.bg_app_oval_color_f42855)
                binding?.G?.visibility = View.VISIBLE
                // r and m were shown earlier in this branch but end hidden, so the fail reason
                // copied into m is not on screen.
                binding?.r?.visibility = View.GONE
                binding?.m?.visibility = View.GONE
                binding?.s?.visibility = View.GONE
                binding?.J?.visibility = View.GONE

                // This replaces v's text set above with s10_138 followed by the reason. An empty
                // reason still replaces it, leaving only the prefix.
                val proofFailReason = porDetail.proofFailReason
                proofFailReason?.let {
                    binding?.l?.v?.text =
                        getString(R.string.s10_138) + it
                    // failReason changes only when the detail has a non-null reason, so a null
                    // reason keeps the previous value.
                    failReason = it
                }
                // A rejected proof (status 3) also leaves porState at 2.
                porState = 2
            }
            else -> {
                binding?.E?.visibility = View.GONE
                binding?.F?.visibility = View.GONE
            }
        }
    }
}
