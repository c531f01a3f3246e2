/*
 * Serves the home calendar screen's data. The reminder methods build an optCalendarDataBase record
 * and set it on optLiveData on the main thread. The four request methods run their HttpClient
 * calls in the context returned by TaskDispatcher2.getInstance() through withContext, then post
 * each HttpResponse to its own LiveData. All coroutines share one main-thread scope backed by a
 * SupervisorJob, and onCleared cancels that job so nothing is posted after the ViewModel ends.
 * Only the group calendar request keeps its Job, so a newer call can cancel the older one.
 */
package com.brilaria.xtrendlite.moudle.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brilaria.xtrendlite.app.TaskDispatcher2
import app.economic.EconomicPubValueEvent
import com.brilaria.xtrendlite.entity.EconomicCalendar
import com.brilaria.xtrendlite.entity.EconomicCalendarObj
import com.brilaria.xtrendlite.entity.ForumEconomic
import com.brilaria.xtrendlite.entity.ReminderTypeObj
import com.brilaria.xtrendlite.entity.SaveCalRemObj
import com.brilaria.xtrendlite.entity.optCalendarDataBase
import com.brilaria.xtrendlite.net.http.HttpClient
import com.brilaria.xtrendlite.net.http.HttpResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarVM : ViewModel() {
    /**
     * With a SupervisorJob, a child coroutine that fails does not cancel its siblings or the
     * scope, so one failed request leaves the others running.
     */
    private val job = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + job)
    val dispatchers = TaskDispatcher2.getInstance()
    /**
     * Tracks only the latest launch from requestGroupCalendar; the other requests are never
     * cancelled individually.
     */
    private var calendarJob: Job? = null
    /**
     * Each lazy LiveData is created on first access, and every later observer or setter gets that
     * same instance.
     */
    val calendarLiveData: MutableLiveData<HttpResponse<EconomicCalendar>> by lazy {
        MutableLiveData()
    }
    val optLiveData: MutableLiveData<optCalendarDataBase> by lazy {
        MutableLiveData()
    }
    val forumLiveData: MutableLiveData<HttpResponse<ForumEconomic>> by lazy {
        MutableLiveData()
    }
    val calendarListLiveData: MutableLiveData<HttpResponse<List<EconomicCalendarObj>>> by lazy {
        MutableLiveData()
    }

    val pubValueLiveData: MutableLiveData<HttpResponse<List<EconomicPubValueEvent>>> by lazy {
        MutableLiveData()
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    /**
     * Nothing is stored or sent here. It only emits an OPT_ADD record that carries the event's
     * fields, the reminder minutes, the row position pos and remindType for an observer to act on.
     */
    fun addReminder(
        id: String,
        remindType: Int,
        remindTime: String,
        economic: ForumEconomic,
        remObj: ReminderTypeObj,
        pos: Int
    ) {
        scope.launch {
            val optData = SaveCalRemObj(
                economic.dateTime,
                economic.dateTime,
                economic.title,
                economic.id.toString(),
                remObj.remindersMinutes
            )
            val optCal = optCalendarDataBase(optCalendarDataBase.OPT_ADD, optData, pos, remindType)
            // setValue is allowed here only because the scope runs on Dispatchers.Main; LiveData
            // throws if setValue is called from a background thread.
            optLiveData.setValue(optCal)
        }
    }

    fun updateReminder(
        id: String,
        remindType: Int,
        remindTime: String,
        operateType: String,
        economic: ForumEconomic,
        remObj: ReminderTypeObj,
        pos: Int
    ) {
        scope.launch {
            val optData = SaveCalRemObj(
                economic.dateTime,
                economic.dateTime,
                economic.title,
                economic.id.toString(),
                remObj.remindersMinutes
            )
            // Only an exact match with OPERATETYPE_DELETE gives OPT_DELETE; any other string,
            // including an unknown one, becomes OPT_UPDATA.
            val optCal = if (ForumEconomic.OPERATETYPE_DELETE == operateType) {
                optCalendarDataBase(optCalendarDataBase.OPT_DELETE, optData, pos, remindType)
            } else {
                optCalendarDataBase(optCalendarDataBase.OPT_UPDATA, optData, pos, remindType)
            }

            optLiveData.setValue(optCal)
        }
    }

    fun requestEconomicDetail(id: Long) {
        scope.launch {
            // withContext returns to the main thread before postValue runs. If several posts land
            // before the main thread handles them, observers see only the last one.
            forumLiveData.postValue(withContext(dispatchers) {
                val params = HashMap<String, String>()
                params["id"] = id.toString()
                HttpClient.fetchSyncWithParams(
                    "/lite/group/post/search/calendar/detail",
                    params,
                    ForumEconomic::class.java
                )
            })
        }
    }

    fun requestEconomicPrevious(guId: Long, page: Int) {
        scope.launch {
            calendarListLiveData.postValue(withContext(dispatchers) {
                val params = HashMap<String, String>()
                params["guId"] = guId.toString()
                params["page"] = page.toString()
                // The page number is sent as given, with a fixed size of 20 rows.
                params["pageSize"] = "20"
                HttpClient.fetchListSync(
                    "/lite/group/post/search/calendar/detail/previous/list",
                    params,
                    EconomicCalendarObj::class.java
                )
            })
        }
    }


    fun requestGroupCalendar(
        source: String,
        code: String?,
        type: String,
        queryDate: String,
        page: String,
        important: String
    ) {
        // A new request supersedes the one before, so the answer for a day no longer asked (the
        // touch-down reload's) is never taken for the new day's.
        calendarJob?.cancel()
        calendarJob = scope.launch {
            // If calendarJob was cancelled while the call ran, withContext throws on return, so a
            // stale result is never posted.
            calendarLiveData.postValue(withContext(dispatchers) {
                val params = HashMap<String, String>()
                params["source"] = source
                // A null code leaves the key out of the request entirely; it is not sent as an
                // empty value.
                code?.let {
                    params["code"] = it
                }
                params["type"] = type
                params["queryDate"] = queryDate
                params["important"] = important
                params["page"] = page
                params["pageSize"] = "1000"
                HttpClient.fetchSyncWithParams(
                    "/lite/group/post/search/calendar/or/holiday/list",
                    params,
                    EconomicCalendar::class.java
                )
            })
        }
    }

    fun requestPubValue(){
        scope.launch {
            pubValueLiveData.postValue(withContext(dispatchers) {
                val params = HashMap<String, String>()
                // Sends an empty parameter map, so the endpoint receives no query values.
                HttpClient.fetchListSync(
                    "/lite/group/post/search/calendar/or/holiday/current/value",
                    params,
                    EconomicPubValueEvent::class.java
                )
            })
        }
    }

}
