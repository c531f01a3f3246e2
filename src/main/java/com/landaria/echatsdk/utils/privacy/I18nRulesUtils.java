/*
 * Keeps notification text rules in one JSONObject keyed by language code, plus a "default" entry
 * and a top-level "version", and persists it to SharedPreferences. The constructor loads the
 * cached copy or the bundled asset echat_rule.json, whichever is newer. fetchRemoteRules can later
 * store a server copy under the current language through updateRulesFromJson. formatMessage and
 * buildNotification pick a DataRule from getRules2, using the current language or else "default".
 * They then pass the rule's template to fillPlaceholders, which fills in its first placeholder
 * from the message data map. The methods that read or change the rules object are synchronized on
 * the shared instance.
 */
package com.landaria.echatsdk.utils.privacy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.ObjectsCompat;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.landaria.echatsdk.core.utils.GsonUtils;
import com.landaria.echatsdk.core.utils.JsonUtils;
import com.landaria.echatsdk.core.utils.LogUtils;
import com.landaria.echatsdk.core.utils.SPUtils;
import com.landaria.echatsdk.core.utils.ThreadUtils;
import com.landaria.echatsdk.core.utils.UrlUtils;
import com.landaria.echatsdk.sdk.pro.DebugConfig;
import com.landaria.echatsdk.sdk.pro.LanguageResolver;
import com.landaria.echatsdk.sdk.pro.LanguagePrefs;
import com.landaria.echatsdk.utils.RequestUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class I18nRulesUtils {

    public static final String LOG_TAG = "EChat_18PU";
    public static final String RULES_CACHE_KEY = "I18nRulesRes";
    // 匹配规则内默认值替换
    public static final String PLACEHOLDER_REGEX = "\\$\\{?(\\w+),?(\\d+?)?,?(\\d+?)?,?(\\d+?)?\\}";

    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    public static volatile I18nRulesUtils instance;

    /**
     * Held weakly, so getResourceString returns null once the context has been collected.
     */
    public final WeakReference<Context> contextRef;
    /**
     * Holds one entry per language key, each a JSON object with its own version and rules list.
     * Every read and write after construction goes through this object.
     */
    public JSONObject rules;
    /**
     * Reassigned by refreshLanguage before most reads, so it follows the resolver rather than the
     * value seen at construction.
     */
    public String language;

    public I18nRulesUtils(Context context) {
        contextRef = new WeakReference<>(context);
        // 先尝试读缓存
        loadRulesFromCache();

        if (rules == null) {
            // 加载本地的规则
            rules = JsonUtils.fromJson(readAsset("echat_rule.json"));
            // 存入缓存
            saveRules();
        } else {
            // 如果有缓存, 对比缓存与本地的规则, 对比策略是 version.
            JSONObject localRules = JsonUtils.fromJson(readAsset("echat_rule.json"));
            // The top-level version numbers are compared. When the asset is newer, the whole
            // cached object is replaced, including any language entries fetched from the server.
            if (localRules.optInt("version") > rules.optInt("version")) {
                LogUtils.iTag(LOG_TAG, "local i18n local rule update, old Version: " + rules.optInt("version") + ", new Version:" + localRules.optInt("version"));
                rules = localRules;
                saveRules();
            }
        }
        language = LanguageResolver.getInstance().getLanguage();
    }

    /**
     * Only the context passed on the first call is kept; later callers share that instance and
     * their context is ignored.
     */
    public static I18nRulesUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (I18nRulesUtils.class) {
                if (instance == null) {
                    instance = new I18nRulesUtils(context);
                }
            }
        }
        return instance;
    }

    public final SPUtils getSpUtils() {
        return SPUtils.getInstance("EChatSP");
    }

    /**
     * Parses once with Gson only to check for a non-empty rules list. The raw JSON is then stored
     * under the language last set by refreshLanguage, replacing that language's previous entry.
     */
    public synchronized void updateRulesFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        RulesBean bean = GsonUtils.fromJson(json, RulesBean.class);
        if (bean.rules == null || bean.rules.isEmpty()) {
            // 无效的json
            return;
        }
        try {
            rules.putOpt(language, JsonUtils.fromJson(json));
            LogUtils.iTag(LOG_TAG, "update local push notification i18n rule：language:" + language + ", " + json);
            saveRules();
        } catch (JSONException e) {
            LogUtils.eTag(LOG_TAG, e);
        }
    }

    /**
     * Reads the asset line by line, joins the lines with the platform separator and trims the
     * trailing one. On IOException it logs and returns an empty string.
     */
    public final String readAsset(String fileName) {
        try {
            Context context = contextRef.get();
            InputStream is = context.getAssets().open(fileName);
            BufferedReader bf = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                result.append(line).append(LINE_SEPARATOR);
            }
            bf.close();
            return result.delete(result.length() - LINE_SEPARATOR.length(), result.length()).toString();
        } catch (IOException e) {
            LogUtils.eTag(LOG_TAG, e);
            return "";
        }
    }

    /**
     * Copies each top-level key into the stored rules, overwriting existing entries. A value that
     * is not a JSON object becomes null, and org.json's put with null removes that key. The result
     * is saved afterwards.
     */
    public synchronized void mergeRules(JSONObject rules) {
        if (rules == null) {
            return;
        }
        Iterator<String> it = rules.keys();
        String key;
        while (it.hasNext()) {
            key = it.next();
            try {
                this.rules.put(key, rules.optJSONObject(key));
            } catch (JSONException e) {
                LogUtils.eTag(LOG_TAG, e);
            }
        }
        saveRules();
    }

    public String formatMessageFromJson(JSONObject data) {
        return formatMessage(JsonUtils.toMapObj(data), false);
    }

    /**
     * Returns text only when data has isSave equal to 1 or isAttachment is true; otherwise it
     * returns an empty string. Only the rule's content template is used, never its title.
     */
    public String formatMessage(Map<String, Object> data, boolean isAttachment) {
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "handleSendMessage: " + "data: " + GsonUtils.toJson(data));
        }

        if (data == null) {
            return "";
        }

        String et = EChatCoreUtils.getString(EChatCoreUtils.getMapValue(data, "et"));
        boolean isSave = EChatCoreUtils.getInt(EChatCoreUtils.getMapValue(data, "isSave")) == 1 || isAttachment;
        if (isSave) {
            DataRule rule = null;
            // The first rule whose et equals the message's et wins.
            for (DataRule r : getRules2()) {
                if (!TextUtils.isEmpty(r.et) && r.et.equals(et)) {
                    rule = r;
                    break;
                }
            }
            // 未找到匹配 et 的规则, 查找默认
            if (rule == null) {
                // With no break, the last rule with et "0" becomes the fallback.
                for (DataRule r : getRules2()) {
                    if (!TextUtils.isEmpty(r.et) && r.et.equals("0")) {
                        rule = r;
                    }
                }
            }
            if (DebugConfig.isLogEnabled()) {
                Log.i(LOG_TAG, "The notification i18n rule is" + GsonUtils.toJson(rule));
            }

            return fillPlaceholders(rule.content.value, data);
        }
        return "";
    }

    /**
     * Returns the filled title and content together with the rule's interval and msgType. The rule
     * is matched on the data's "mt" and, when present, its "type".
     */
    public Result<String, String, Integer, Integer> buildNotification(Map<String, Object> data) {
        String recordType = EChatCoreUtils.getString(EChatCoreUtils.getMapValue(data, "mt"));
        Object type = EChatCoreUtils.getMapValue(data, "type");
        DataRule rule = null;
        // The loop walks the rules in order. If data has no type, the first mt match is taken. If
        // data has a type, the first rule whose type list contains it wins. Until then, each mt
        // match without a type list is held as the candidate. Example: rules [mt=1, mt=1 type
        // "2,3"] with type 3 pick the second; with type 5 they keep the first.
        for (DataRule r : getRules2()) {
            if (!TextUtils.isEmpty(r.mt) && r.mt.equals(recordType)) {
                if (type != null && !TextUtils.isEmpty(r.type)) {
                    int intType = EChatCoreUtils.getInt(type);
                    // A comma list such as "2,3" matches when any numeric entry equals the type.
                    // Non-numeric entries are skipped.
                    if (r.type.contains(",")) {
                        String[] types = r.type.split(",");
                        if (types != null) {
                            for (String t : types) {
                                try {
                                    if (Integer.parseInt(t) == intType) {
                                        rule = r;
                                        break;
                                    }
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            // The inner break only leaves the token loop; this check stops the
                            // outer rule loop once a token matched.
                            if (rule == r) {
                                break;
                            }
                        }
                    } else {
                        try {
                            if (Integer.parseInt(r.type) == intType) {
                                rule = r;
                                break;
                            }
                        } catch (NumberFormatException ignored) {
                            continue;
                        }
                    }
                } else {
                    rule = r;
                    // 有 type 但规则未限定 type 时继续查找
                    if (type == null) {
                        break;
                    }
                }
            }
        }

        // 未找到匹配 mt 的规则, 查找默认
        if (rule == null) {
            // Like the et fallback, the last rule with mt "0" is used.
            for (DataRule r : getRules2()) {
                if (!TextUtils.isEmpty(r.mt) && r.mt.equals("0")) {
                    rule = r;
                }
            }
        }
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "The notification i18n rule is" + GsonUtils.toJson(rule));
        }
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "The notification i18n title rule value = " + rule.title.value);
        }
        String title = fillPlaceholders(rule.title.value, data);
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "The notification i18n title  " + title);
        }
        String content = fillPlaceholders(rule.content.value, data);
        if (DebugConfig.isLogEnabled()) {
            Log.i(LOG_TAG, "The notification i18n content  " + content);
        }
        return new Result<>(title, content, rule.interval, rule.msgType);
    }

    /**
     * 从json的data里，根据ruleBean里的value提取然后替换
     *
     * @return 返回进行提取后的字符串
     */
    public final String fillPlaceholders(String value, Map<String, Object> data) {
        // Only the first placeholder match is used. value.replace then swaps every identical copy
        // of that text, and other distinct placeholders are left as written.
        Pattern pattern = Pattern.compile(PLACEHOLDER_REGEX);
        Matcher matcher = pattern.matcher(value);
        List<String> info = new ArrayList<>();
        if (matcher.find()) {
            // groupCount is 4, so info holds the whole match followed by the four groups. Groups
            // that did not take part are added as null.
            for (int i = 0; i <= matcher.groupCount(); ++i) {
                info.add(matcher.group(i));
            }
        }
        if (DebugConfig.isDebug()) {
            Log.i(LOG_TAG, "The notification i18n rule get data :" + GsonUtils.toJson(data));
        }
        if (info.isEmpty()) {
            return value;
        }
        String target = info.get(0);
        String getName = info.get(1);
        String start = info.get(2);
        String end = info.get(3);
        int isUrl;
        String tmpTypeStr = info.get(4);
        try {
            // A missing group 4 is null, and parseInt throws NumberFormatException, so the flag
            // defaults to 0.
            isUrl = Integer.parseInt(tmpTypeStr);
        } catch (NumberFormatException e) {
            isUrl = 0;
        }

        String result;
        LogUtils.iTag(LOG_TAG, "The notification i18n getName:" + getName + ", map get:" + EChatCoreUtils.getMapValue(data, getName));
        Object reValue = EChatCoreUtils.getMapValue(data, getName);
        String reString = EChatCoreUtils.getString(reValue);

        // Flag 1 routes the value through LanguagePrefs.convert before any other processing.
        if (isUrl == 1) {
            reString = LanguagePrefs.convert(reString);
        }
        // Emoji tokens such as "[#smile#]" or "[#a_b#]" are each replaced by the localized
        // echat_emoji string.
        reString = reString.replaceAll("\\[#[a-z0-9A-Z]+(_[a-z0-9A-Z]+)?#\\]", getResourceString(R.string.echat_emoji));


        // Cuts only when both bounds are given and the text is longer than end. Example: "abcdefg"
        // with ${k,0,3} becomes "abc", while "ab" stays whole.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && reString.length() > Integer.parseInt(end)) {
            try {
                reString = reString.substring(Integer.parseInt(start), Integer.parseInt(end));
            } catch (NumberFormatException ignored) {
            }
        }

        result = value.replace(target, reString);
        return result;
    }

    /**
     * The stored object is serialized and re-parsed with Gson on each call. The entry for the
     * current language is used when its key exists, and the "default" entry otherwise.
     */
    public synchronized List<DataRule> getRules2() {
        refreshLanguage();
        RulesBean bean = null;
        if (rules.has(language)) {
            LogUtils.iTag(LOG_TAG, String.format("The i18n has %s lan rule", language));
            bean = GsonUtils.fromJson(rules.optString(language), RulesBean.class);
        }

        if (bean == null) {
            // 未找到对应Lan的通知规则，读取默认
            bean = GsonUtils.fromJson(rules.optString("default"), RulesBean.class);
        }
        LogUtils.iTag(LOG_TAG, String.format("The notification i18n current Rule lan: %s, rules version: %s ", language, bean.version));
        return bean.getRules();
    }

    public String getResourceString(@StringRes int id) {
        Context context = contextRef.get();
        return context == null ? null : context.getString(id);
    }

    /**
     * Does nothing if rules are already set. An empty or unparsable cache leaves rules null, which
     * makes the constructor fall back to the asset.
     */
    public final void loadRulesFromCache() {
        if (this.rules != null) {
            return;
        }
        String json = getSpUtils().getString(RULES_CACHE_KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                this.rules = new JSONObject(json);
            } catch (JSONException ignore) {

            }
        }
    }

    /**
     * Writes the whole rules object as one string, so each change rewrites the full cache entry.
     */
    public final void saveRules() {
        getSpUtils().put(RULES_CACHE_KEY, rules.toString(), true);
    }

    /**
     * Sends a GET on the IO pool with the app credentials, the current language and the local rule
     * version. A successful API result string is handed to updateRulesFromJson.
     */
    public void fetchRemoteRules() {

        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                OkHttpClient client = RequestUtils.getInstance().getOkHttpClient();
                String url = EChatCore.getInstance().getApiServerHost() + "/chatapi/sdkglpr";
                Map<String, String> query = new HashMap<>();
                query.put("appId", EChatCore.getInstance().getAppId());
                query.put("appSecret", EChatCore.getInstance().getAppSecret());
                refreshLanguage();
                if (!TextUtils.isEmpty(language)) {
                    query.put("lan", language);
                }
                query.put("localPushRuleVersion", getLocalRuleVersion());
                url = UrlUtils.appendParams(url, query);

                Request request = new Request.Builder().url(url).addHeader("User-Agent", EChatCoreUtils.getUserAgent()).build();
                Call call = client.newCall(request);
                String resString;
                try {
                    // Builds a JSONObject only to reject a body that is not JSON. Any network or
                    // parse exception is logged, and the task returns null without touching the
                    // rules.
                    resString = call.execute().body().string();
                    new JSONObject(resString);
                } catch (Exception e) {
                    LogUtils.eTag(LOG_TAG, e);
                    return null;
                }
                com.landaria.echatsdk.model.api.Result<String> result = GsonUtils.fromJson(resString,
                        GsonUtils.getType(com.landaria.echatsdk.model.api.Result.class, String.class));
                if (result.isSuccessful()) {
                    // fetch success
                    updateRulesFromJson(result.getResult());
                }
                return null;
            }

            @Override
            public void onSuccess(String result) {
                // do nothing.
            }

            @Override
            public void onCancel() {
                // do nothing.
            }

            @Override
            public void onFail(Throwable t) {
                // Reports exceptions that escape doInBackground; the success and cancel callbacks
                // do nothing.
                Log.e(LOG_TAG, "update local push notification i18n rule error", t);
            }
        });
    }

    public final synchronized void refreshLanguage() {
        language = LanguageResolver.getInstance().getLanguage();
    }

    /**
     * Picks the version of the current language's entry if it exists and is non-empty, otherwise
     * the version of "default". The log line above runs before refreshLanguage, so it shows the
     * previous language.
     */
    public synchronized String getLocalRuleVersion() {
        LogUtils.iTag(LOG_TAG, "The notification i18n lan is " + language);

        refreshLanguage();
        //获取最新本地的版本号
        String version = null;
        if (rules.has(language)) {
            RulesBean bean = GsonUtils.fromJson(rules.optString(language), RulesBean.class);
            version = bean.version;
        }
        if (TextUtils.isEmpty(version)) {
            // 未找到对应Lan的通知规则，读取默认的通知规则的版本
            RulesBean defaultBean = GsonUtils.fromJson(rules.optString("default"), RulesBean.class);
            version = defaultBean.version;
        }
        return version;
    }

    /**
     * Builds text such as "Current Lan -> en\nen -> 3\ndefault -> 2\n". The top-level numeric
     * "version" is not a JSON object, so it is skipped.
     */
    public synchronized String getRuleSummary() {
        refreshLanguage();
        StringBuilder sb = new StringBuilder();
        sb.append("Current Lan -> ").append(language).append("\n");
        for (Iterator<String> i = rules.keys(); i.hasNext(); ) {
            String key = i.next();

            try {
                Object value = new JSONTokener(rules.optString(key)).nextValue();
                if (!(value instanceof JSONObject)) {
                    continue;
                }
                sb.append(key).append(" -> ").append(((JSONObject) value).optString("version")).append("\n");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return sb.toString();
    }

    @Keep
    public static class RulesBean {

        private String version;
        private List<DataRule> rules;

        public List<DataRule> getRules() {
            return rules;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setRules(List<DataRule> rules) {
            this.rules = rules;
        }

    }

    @Keep
    public static class DataRule implements Serializable {

        private static final long serialVersionUID = -3447136636682919280L;
        public String et;
        public String type;
        public ValueBean title;
        public ValueBean content;
        public Integer interval;
        public Integer mst;
        public String mt;
        public int msgType;

        @Override
        public String toString() {
            return "DataRule{" +
                    "mt='" + mt + '\'' +
                    ", et='" + et + '\'' +
                    ", type='" + type + '\'' +
                    ", title=" + title +
                    ", content=" + content +
                    ", interval=" + interval +
                    ", msgType='" + msgType + '\'' +
                    ", mst=" + mst +
                    '}';
        }

        public static class ValueBean implements Serializable {
            private static final long serialVersionUID = 8859328300826754018L;
            public String value;

            public ValueBean(String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return new StringBuffer("ValueBean{")
                        .append("value='").append(value).append('\'')
                        .append('}')
                        .toString();
            }
        }
    }

    @Keep
    public static class Result<F, S, T, Y> {

        @Nullable
        public final F first;

        @Nullable
        public final S second;

        @Nullable
        public final T third;

        @Nullable
        public final Y fourth;

        public Result(@Nullable F first, @Nullable S second, @Nullable T third, @Nullable Y fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        /**
         * Checks the two objects for equality by delegating to their respective
         * {@link Object#equals(Object)} methods.
         *
         * @param o the {@link Result} to which this one is to be checked for equality
         * @return true if the underlying objects of the Result are all considered
         * equal
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Result)) {
                return false;
            }
            Result<?, ?, ?, ?> p = (Result<?, ?, ?, ?>) o;
            return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second)
                    && ObjectsCompat.equals(p.third, third) && ObjectsCompat.equals(p.fourth, fourth);
        }

        @Override
        public int hashCode() {
            // Be careful about nullable elements.
            return (first == null ? 0 : first.hashCode())
                    ^ (second == null ? 0 : second.hashCode())
                    ^ (third == null ? 0 : third.hashCode())
                    ^ (fourth == null ? 0 : fourth.hashCode());
        }

        @NonNull
        public static <A, B, C, D> Result<A, B, C, D> create(@Nullable A a, @Nullable B b, @Nullable C c, @Nullable D d) {
            return new Result<>(a, b, c, d);
        }
    }
}
