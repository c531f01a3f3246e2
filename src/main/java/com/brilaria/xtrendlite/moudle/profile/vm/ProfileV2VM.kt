/*
 * Runs profile-related network requests away from the main thread and hands each HttpResponse to
 * the UI through its own MutableLiveData. Most public methods build a parameter map on the
 * caller's thread and launch a coroutine on the main dispatcher. That coroutine switches to
 * httpDispatcher for the blocking request, then sets the matching state field back on main. The
 * three suspend methods instead return their response to the caller. requestLimitContactWay uses
 * an HttpClient callback and postValue. Two pairs of loaders share one state field, and onCleared
 * cancels the shared job so pending launches stop.
 */
package com.brilaria.xtrendlite.moudle.profile.vm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import app.model.AboutYouComponents
import app.model.AboutYouInfoObj
import app.model.AboutYouSubmitObj
import app.model.PendingReviewObj
import app.model.VerifyModel
import app.model.ProfileUpdateInfo
import app.model.ProofObj
import app.model.QueSurvey
import app.model.TradingExpSubmitObj
import app.model.UploadDocObj
import app.model.UploadInfo
import app.model2.CountryInfo
import app.model2.VoiceMessage
import com.brilaria.xtrendlite.entity.AccountIntegralData
import com.brilaria.xtrendlite.entity.LimitContactWayObj
import com.brilaria.xtrendlite.entity.TempObject
import com.brilaria.xtrendlite.net.http.ApiCallback
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import com.brilaria.xtrendlite.tools.StringUtils2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screens get results by observing the state fields. Every call starts a fresh request and nothing
 * here drops or merges repeated calls. When calls overlap, each completion overwrites the field in
 * the order the requests finish, not the order they were made.
 */
class ProfileV2VM : ViewModel() {

    /**
     * A SupervisorJob means one failed child coroutine does not cancel its siblings or this job,
     * so later calls can still launch. It is cancelled in onCleared.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Uses the main dispatcher, so the .value assignments after each withContext run on the main
     * thread, as LiveData.setValue requires. Being a member property, it is the scope every launch
     * in this class uses.
     */
    val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Passed to withContext as the context for every blocking request. Each request leaves the
     * main thread, and its result resumes in the launching coroutine.
     */
    val httpDispatcher = TaskDispatcher2.getInstance()

    /**
     * Each state is created lazily on first access. The observer and the writer therefore share
     * one instance, whichever of them touches it first.
     */
    val aboutYouComponentsState: MutableLiveData<HttpResponse<List<AboutYouComponents>>> by lazy {
        MutableLiveData<HttpResponse<List<AboutYouComponents>>>()
    }
    val pendingReviewState: MutableLiveData<HttpResponse<PendingReviewObj>> by lazy {
        MutableLiveData<HttpResponse<PendingReviewObj>>()
    }
    /**
     * Written by both loadProfileCountry and loadProfileNationality. If both run, the later
     * completion replaces the earlier one, and an observer cannot tell which list it received.
     */
    val countryList: MutableLiveData<HttpResponse<List<CountryInfo>>> by lazy {
        MutableLiveData<HttpResponse<List<CountryInfo>>>()
    }
    val aboutYouInfoState: MutableLiveData<HttpResponse<AboutYouInfoObj>> by lazy {
        MutableLiveData<HttpResponse<AboutYouInfoObj>>()
    }
    val aboutYouSubmitState: MutableLiveData<HttpResponse<AboutYouSubmitObj>> by lazy {
        MutableLiveData<HttpResponse<AboutYouSubmitObj>>()
    }
    val updateAboutYouState: MutableLiveData<HttpResponse<AboutYouSubmitObj>> by lazy {
        MutableLiveData<HttpResponse<AboutYouSubmitObj>>()
    }

    val profileQuestionState: MutableLiveData<HttpResponse<QueSurvey>> by lazy {
        MutableLiveData<HttpResponse<QueSurvey>>()
    }
    val redoTradingExpState: MutableLiveData<HttpResponse<TempObject>> by lazy {
        MutableLiveData<HttpResponse<TempObject>>()
    }
    val submitTradingExpState: MutableLiveData<HttpResponse<TradingExpSubmitObj>> by lazy {
        MutableLiveData<HttpResponse<TradingExpSubmitObj>>()
    }


    /**
     * Shared by loadProfileUploadInfo and loadProfileUploadInfoPor, with the same
     * last-completion-wins behaviour as countryList.
     */
    val profileUploadInfoState: MutableLiveData<HttpResponse<UploadInfo>> by lazy {
        MutableLiveData<HttpResponse<UploadInfo>>()
    }
    val submitProfileUploadState: MutableLiveData<HttpResponse<VerifyModel>> by lazy {
        MutableLiveData<HttpResponse<VerifyModel>>()
    }
    val submitEconomicState: MutableLiveData<HttpResponse<AboutYouSubmitObj>> by lazy {
        MutableLiveData<HttpResponse<AboutYouSubmitObj>>()
    }
    val submitProfileUploadPorState: MutableLiveData<HttpResponse<VerifyModel>> by lazy {
        MutableLiveData<HttpResponse<VerifyModel>>()
    }
    val profileUrgentState: MutableLiveData<HttpResponse<VerifyModel>> by lazy {
        MutableLiveData<HttpResponse<VerifyModel>>()
    }

    val profileUpdateInfoState: MutableLiveData<HttpResponse<ProfileUpdateInfo>> by lazy {
        MutableLiveData<HttpResponse<ProfileUpdateInfo>>()
    }

    val profileQuestionUpdateState: MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }

    val dictIsUkState: MutableLiveData<HttpResponse<String>> by lazy {
        MutableLiveData<HttpResponse<String>>()
    }
    val accountIntegralState: MutableLiveData<HttpResponse<AccountIntegralData>> by lazy {
        MutableLiveData<HttpResponse<AccountIntegralData>>()
    }
    val proofInfoState: MutableLiveData<HttpResponse<ProofObj>> by lazy {
        MutableLiveData<HttpResponse<ProofObj>>()
    }
    /**
     * The only state written with postValue rather than setValue, from the HttpClient callback in
     * requestLimitContactWay.
     */
    val contactWayState: MutableLiveData<HttpResponse<LimitContactWayObj>> by lazy {
        MutableLiveData<HttpResponse<LimitContactWayObj>>()
    }

    /**
     * Same shape as most loaders below: launch on main, switch to httpDispatcher for the request,
     * then publish on main. If the job is cancelled while the request runs, withContext throws on
     * return, so the value is never set.
     */
    fun loadAboutYouComponents() {
        viewModelScope.launch {
            val result: HttpResponse<List<AboutYouComponents>> =
                withContext(httpDispatcher) {
                    aboutYouComponentsLoader()
                }
            aboutYouComponentsState.value = result
        }
    }

    fun redoTradingExp() {
        viewModelScope.launch {
            val result: HttpResponse<TempObject> =
                withContext(httpDispatcher) {
                    redoQuestionRequest()
                }
            redoTradingExpState.value = result
        }
    }

    fun loadAboutYouInfo(
        from: String?,
        creditTip: String?,
        rechargeType: String?,
        taskCreditTip: String?
    ) {
        // The map is built on the caller's thread before the launch. A key is added only when
        // StringUtils2.isNotEmpty accepts its value; the ?: "" only satisfies the non-null map
        // type. For example, if only from passes the check, the request carries just
        // sourcePage=from.
        val map = HashMap<String, String>()
        if (StringUtils2.isNotEmpty(from)) {
            map["sourcePage"] = from?:""
        }
        if (StringUtils2.isNotEmpty(creditTip)) {
            map["credit"] = creditTip?:""
        }
        if (StringUtils2.isNotEmpty(rechargeType)) {
            map["rechargeType"] = rechargeType?:""
        }
        if (StringUtils2.isNotEmpty(taskCreditTip)) {
            map["taskCredit"] = taskCreditTip?:""
        }
        viewModelScope.launch {
            val result: HttpResponse<AboutYouInfoObj> =
                withContext(httpDispatcher) {
                    aboutYouInfoLoader(map)
                }
            aboutYouInfoState.value = result
        }
    }

    fun loadProfileUploadInfo(
        from: String?,
        creditTip: String?,
        rechargeType: String?,
        taskCreditTip: String?,
        cardType: String?,
    ) {
        // Uses the same four keys as loadAboutYouInfo plus cardType. The result matches what
        // porParams builds, but here it goes to UploadInfoLoadTask.
        val map = HashMap<String, String>()
        if (StringUtils2.isNotEmpty(from)) {
            map["sourcePage"] = from?:""
        }
        if (StringUtils2.isNotEmpty(creditTip)) {
            map["credit"] = creditTip?:""
        }
        if (StringUtils2.isNotEmpty(rechargeType)) {
            map["rechargeType"] = rechargeType?:""
        }
        if (StringUtils2.isNotEmpty(taskCreditTip)) {
            map["taskCredit"] = taskCreditTip?:""
        }
        if (StringUtils2.isNotEmpty(cardType)) {
            map["cardType"] = cardType?:""
        }
        viewModelScope.launch {
            val result: HttpResponse<UploadInfo> =
                withContext(httpDispatcher) {
                    UploadInfoLoadTask(map).run()
                }
            profileUploadInfoState.value = result
        }
    }

    fun loadProfileUploadInfoPor(
        from: String?,
        creditTip: String?,
        rechargeType: String?,
        taskCreditTip: String?,
        cardType: String?,
    ) {
        // Builds the same parameters as loadProofInfo but reads them through PorUploadInfoLoadTask
        // into UploadInfo. It publishes to profileUploadInfoState, the field loadProfileUploadInfo
        // also writes.
        val map = porParams(from, creditTip, rechargeType, taskCreditTip, cardType)
        viewModelScope.launch {
            val result: HttpResponse<UploadInfo> =
                withContext(httpDispatcher) {
                    PorUploadInfoLoadTask(map).run()
                }
            profileUploadInfoState.value = result
        }
    }

    /**
     * Loads the proof-of-residence record with the same request and parameters as
     * loadProfileUploadInfoPor, read as a ProofObj, into proofInfoState.
     */
    fun loadProofInfo(
        from: String?,
        creditTip: String?,
        rechargeType: String?,
        taskCreditTip: String?,
        cardType: String?,
    ) {
        val map = porParams(from, creditTip, rechargeType, taskCreditTip, cardType)
        viewModelScope.launch {
            val result: HttpResponse<ProofObj> =
                withContext(httpDispatcher) {
                    HttpClient.fetchSyncWithParams("/user/profile/por/contact/select/v2", map, ProofObj::class.java)
                }
            proofInfoState.value = result
        }
    }

    /** The parameters of the proof-of-residence request; empty values are left out. */
    private fun porParams(
        from: String?,
        creditTip: String?,
        rechargeType: String?,
        taskCreditTip: String?,
        cardType: String?,
    ): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (StringUtils2.isNotEmpty(from)) {
            map["sourcePage"] = from?:""
        }
        if (StringUtils2.isNotEmpty(creditTip)) {
            map["credit"] = creditTip?:""
        }
        if (StringUtils2.isNotEmpty(rechargeType)) {
            map["rechargeType"] = rechargeType?:""
        }
        if (StringUtils2.isNotEmpty(taskCreditTip)) {
            map["taskCredit"] = taskCreditTip?:""
        }
        if (StringUtils2.isNotEmpty(cardType)) {
            map["cardType"] = cardType?:""
        }
        return map
    }

    fun requestAccountIntegralData(lvVersion: String) {
        val map = HashMap<String, String>()
        // Sends the single parameter versionNo as given, with no emptiness check, unlike the
        // loaders above.
        map["versionNo"] = lvVersion
        viewModelScope.launch {
            val result: HttpResponse<AccountIntegralData> =
                withContext(httpDispatcher) {
                    accountIntegralRequest(map)
                }
            accountIntegralState.value = result
        }
    }

    fun requestProfileUpdateInfo(type: String) {
        // type is the only key, so the insertion order a LinkedHashMap keeps makes no difference
        // here.
        val params = LinkedHashMap<String, String>()
        params["type"] = type
        viewModelScope.launch {
            val result: HttpResponse<ProfileUpdateInfo> =
                withContext(httpDispatcher) {
                    profileUpdateInfoRequest(params)
                }
            profileUpdateInfoState.value = result
        }
    }

    fun requestLimitContactWay(sourceType: String) {
        val map = HashMap<String, String>()
        // The value is passed through StringUtils2.toParamValue before it is sent.
        map["sourceType"] = StringUtils2.toParamValue(sourceType)
        // This request is callback-based rather than a coroutine, so it is not tied to
        // viewModelJob and onCleared does not stop it. postValue works from whatever thread runs
        // the callback. Several posts before the main thread handles them deliver only the last.
        HttpClient.submit(
            "/user/info/third/limit/contact/way",
            map,
            object : ApiCallback<LimitContactWayObj>() {
                override fun onResponse(response: HttpResponse<LimitContactWayObj>) {
                    contactWayState.postValue(response)
                }
            })
    }

    /**
     * The three suspend methods return the response to the caller instead of publishing it. They
     * must be called from a coroutine, and the caller's scope, not viewModelJob, decides when they
     * are cancelled.
     */
    suspend fun fetchUserCredit(
        cardData: String,
        cardType: Int,
        trace: String? = null
    ): HttpResponse<UploadDocObj> {
        return withContext(httpDispatcher) {
            DocUploadTask(cardData, cardType, trace).run()
        }
    }

    suspend fun requestOrder(
        lastName: String,
        firstName: String,
        lastNameEn: String,
        sex: Int,
        dictRank: String,
        trace: String? = null
    ): HttpResponse<UploadDocObj> {
        return withContext(httpDispatcher) {
            // The arguments are passed in a different order than this method declares them: trace
            // comes third, ahead of lastNameEn.
            DocUploadLoggedTask(lastName, firstName, trace, lastNameEn, sex, dictRank).run()
        }
    }

    suspend fun requestAboutYouRecord(
        gwFlowNo: String,
        targetCk: String,
        vrCount: Int,
        challengeType: Int,
        facePath: String,
        bizLicencePath: String
    ): HttpResponse<VoiceMessage> {
        // All six arguments are handed to smsCodeRequest unchanged, and the response is typed as
        // VoiceMessage.
        return withContext(httpDispatcher) {
            smsCodeRequest(
                gwFlowNo,
                targetCk,
                vrCount,
                challengeType,
                facePath,
                bizLicencePath
            )
        }
    }

    fun loadProfileQuestion(queryType: Int) {
        viewModelScope.launch {
            val result: HttpResponse<QueSurvey> =
                withContext(httpDispatcher) {
                    // queryType is passed straight to ProfileQuestionSelectTask, with no check of
                    // its value.
                    ProfileQuestionSelectTask(queryType).run()
                }
            profileQuestionState.value = result
        }
    }

    /**
     * The caller's map is passed to urgentReviewRequest as is. The same applies to the other
     * map-taking submit methods below.
     */
    fun profileUrgent(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<VerifyModel> =
                withContext(httpDispatcher) {
                    urgentReviewRequest(map)
                }
            profileUrgentState.value = result
        }
    }

    /**
     * Unlike the other loaders, the dispatcher switch happens inside fetchPendingReview, so only
     * the request leaves the main thread.
     */
    fun launchPendingReview() {
        viewModelScope.launch {
            val result: HttpResponse<PendingReviewObj> =
                fetchPendingReview()
            pendingReviewState.value = result
        }
    }

    /**
     * Private, so code outside this class sees the pending-review result only through
     * pendingReviewState.
     */
    private suspend fun fetchPendingReview(

    ): HttpResponse<PendingReviewObj> {
        return withContext(httpDispatcher) {
            pendingReviewLoader()
        }
    }

    fun loadProfileCountry() {
        viewModelScope.launch {
            val result: HttpResponse<List<CountryInfo>> =
                withContext(httpDispatcher) {
                    profileCountryLoader()
                }
            countryList.value = result
        }
    }

    /**
     * Publishes to countryList, the same field loadProfileCountry writes.
     */
    fun loadProfileNationality() {
        viewModelScope.launch {
            val result: HttpResponse<List<CountryInfo>> =
                withContext(httpDispatcher) {
                    profileNationalityLoader()
                }
            countryList.value = result
        }
    }

    /**
     * Takes no parameters. The String response is published unchanged to dictIsUkState.
     */
    fun requestDictIsUk() {
        viewModelScope.launch {
            val result: HttpResponse<String> =
                withContext(httpDispatcher) {
                    dictIsUkRequest()
                }
            dictIsUkState.value = result
        }
    }

    fun requestProfileQuestionUpdate(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<String> =
                withContext(httpDispatcher) {
                    profileQuestionUpdateRequest(map)
                }
            profileQuestionUpdateState.value = result
        }
    }

    fun submitAboutYou(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<AboutYouSubmitObj> =
                withContext(httpDispatcher) {
                    aboutYouSubmitter(map)
                }
            aboutYouSubmitState.value = result
        }
    }

    fun updateAboutYou(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<AboutYouSubmitObj> =
                withContext(httpDispatcher) {
                    // Unlike submitAboutYou, this goes through AboutYouUpdateTask and publishes to
                    // updateAboutYouState. An observer of aboutYouSubmitState never sees update
                    // results.
                    AboutYouUpdateTask(map).run()
                }
            updateAboutYouState.value = result
        }
    }

    fun submitTradingExp(queryType: Int, sourcePage: String?, queAndValue: String) {
        viewModelScope.launch {
            val result: HttpResponse<TradingExpSubmitObj> =
                withContext(httpDispatcher) {
                    // A null sourcePage is sent as an empty string through orEmpty, whereas the
                    // map-building loaders above leave an absent value out entirely.
                    tradingExpSubmitter(queryType, sourcePage.orEmpty(), queAndValue)
                }
            submitTradingExpState.value = result
        }
    }

    fun submitProfileUpload(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<VerifyModel> =
                withContext(httpDispatcher) {
                    profileUploadSubmitter(map)
                }
            submitProfileUploadState.value = result
        }
    }

    fun submitProfileUploadPor(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<VerifyModel> =
                withContext(httpDispatcher) {
                    profilePorUploadSubmitter(map)
                }
            submitProfileUploadPorState.value = result
        }
    }

    fun submitEconomic(map: Map<String, String>) {
        viewModelScope.launch {
            val result: HttpResponse<AboutYouSubmitObj> =
                withContext(httpDispatcher) {
                    economicSubmitter(map)
                }
            submitEconomicState.value = result
        }
    }

    /**
     * Cancelling the job stops every coroutine launched in viewModelScope, so no state is set
     * after clearing. Calls to the suspend methods and the callback request in
     * requestLimitContactWay are not covered by this cancellation.
     */
    override fun onCleared() {
        super.onCleared()
        viewModelJob.cancel()
    }

    /**
     * These members belong to the class, not to an instance. They are shared by every ProfileV2VM
     * and outlive any single ViewModel.
     */
    companion object {
        const val TYPE_ONE = 3
        const val TYPE_TWO = 4

        /**
         * Bound to the main looper, so anything posted through it runs on the main thread. It is a
         * var, so any code can replace it.
         */
        var mainHandler: Handler = Handler(Looper.getMainLooper())

        var initialized = false
    }
}
