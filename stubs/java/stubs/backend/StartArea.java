/*
 * Stand-in for the app's backend, which can't be had: the start path's calls (IP and domain
 * lookups, the start-up config that each area adds to, the language bubbles, the speed probe,
 * the country lists and the registration gift banner).
 */
package stubs.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class StartArea extends Area {

    /** The competitor list on the oss host (CompetitorItem: type, keywords = event codes), and when it last changed. */
    public final Map<String, List<String>> competitors = new LinkedHashMap<>();
    public long competitorsModified = System.currentTimeMillis() / 1000 * 1000;

    /** The offline H5 packages (RemoteH5Object): name to version; each is a zip of name/index.html for the pages under /app/lite/h5/name/. */
    public final Map<String, Integer> h5Packages = new java.util.concurrent.ConcurrentHashMap<>();

    /** The install referrers the app reported (/news/api/startup/refer), oldest first. */
    public final List<String> referrers = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    protected void register(Routes r) {
        r.json("/news/api/startup/init/lite", call -> ok(startupConfig(call.params)));
        r.json("/news/api/dict/get/ip", call -> ok(registerFlags()));
        r.json("/news/api/dict/is/uk", call -> ok("GB".equalsIgnoreCase(state.countryCode)));
        r.raw("/competitors_list.json", this::sendCompetitors);
        r.json("/app/user/h5/data", call -> ok(h5List(call)));
        r.prefix("/h5/", this::sendH5Zip);
        r.json("/user/info/upload/competitors", call -> {
            BackendState.Account account = call.account();
            if (account == null) {
                return fail(BackendStandIn.TOKEN_INVALID, "Please log in again.");
            }
            SessionArea.session(account).competitorTypes = call.param("type", "");
            return ok(null);
        });
        r.json("/news/api/startup/refer", call -> {
            String refer = call.param("refer");
            if (refer == null || refer.isEmpty()) {
                return fail(SessionArea.BAD_REQUEST, "No referrer.");
            }
            referrers.add(refer);
            return ok(null);
        });
        r.json("/json", call -> ipLookup(call.exchange));
        r.json("/domain-lite.json", call -> ok(domainList()));
        r.json("/domains.json", call -> ok(domainList()));
        r.raw("/bubble/lite-bubble-i18n.json", this::sendBubbles);
        r.raw("/gen_speed_204", call -> call.send(204, null, null));
        r.json("/news/api/dict/country/v2", call -> ok(countries()));
        r.json("/news/api/dict/login/country/v2", call -> ok(countries()));
        r.json("/app/whwp/exchange/trade/reg/gift/banner", call -> ok(registerGift()));
    }

    /** StartupConfigObj; the module switch carries the account's uuid and currency when the request has a valid token. */
    private Map<String, Object> startupConfig(Map<String, String> params) {
        BackendState.Account account = backend.authorized(params);
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("countryCode", state.countryCode);
            BackendState.Country country = countryOf(state.countryCode);
            data.put("countryId", country == null ? "" : String.valueOf(country.countryId));
            data.put("tradeStatus", state.tradeStatus);
            data.put("skipSwitch", 0);
            data.put("notifyMessageStatus", state.notifyMessageStatus);
            data.put("isShowNoviceEffort", 0);
            data.put("codeCountdown", 60);
            data.put("showRiskCC", new ArrayList<>(state.shareRiskCountries));
            Map<String, Object> moduleSwitch = new LinkedHashMap<>(state.moduleSwitch);
            String currency = account == null ? state.currency : account.currency;
            String symbol = account == null ? state.currencySymbol : account.currencySymbol;
            moduleSwitch.put("currency", currency);
            moduleSwitch.put("currencySymbol", symbol);
            moduleSwitch.put("touristCurrency", state.currency);
            moduleSwitch.put("touristCurrencySymbol", state.currencySymbol);
            moduleSwitch.put("fundsCurrency", currency);
            moduleSwitch.put("fundsCurrencySymbol", symbol);
            if (account != null) {
                moduleSwitch.put("uuid", account.uuid);
            }
            data.put("moduleSwitch", moduleSwitch);
            Map<String, Object> exchangeObj = new LinkedHashMap<>();
            exchangeObj.put("exchangeId", state.exchangeId);
            exchangeObj.put("exchangeName", state.exchangeName);
            exchangeObj.put("excode", state.exchangeCode);
            exchangeObj.put("type", state.exchangeCode);
            exchangeObj.put("fullName", state.exchangeName);
            exchangeObj.put("sort", 1);
            List<Object> exchanges = new ArrayList<>();
            exchanges.add(exchangeObj);
            data.put("exchangeList", exchanges);
            data.put("quoConnMethod", new ArrayList<>());
        }
        for (Area area : backend.areas()) {
            area.startupConfig(data, account);
        }
        return data;
    }

    /** EmailSignUpForIpObj. */
    private Map<String, Object> registerFlags() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isHideEmailRegist", state.hideEmailRegister);
        data.put("isGiveRegVoucher", state.giveRegisterVoucher);
        return data;
    }

    /** The IP lookup (IpApiObj), in the lookup service's own format: no envelope. */
    private Map<String, Object> ipLookup(HttpExchange exchange) {
        Map<String, Object> data = new LinkedHashMap<>();
        BackendState.Country country = countryOf(state.countryCode);
        data.put("status", "success");
        data.put("country", country == null ? state.countryCode : country.countryName);
        data.put("countryCode", state.countryCode);
        data.put("city", state.city);
        data.put("timezone", state.timezone);
        data.put("query", exchange.getRemoteAddress().getAddress().getHostAddress());
        return data;
    }

    /** The domain list (ReqInterfaceObj per country line); every host of every line is this stand-in. */
    private List<Object> domainList() {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (String line : state.domainLines) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("countryCode", line);
                entry.put("mHost", backend.baseUrl());
                entry.put("qHost", backend.baseUrl());
                entry.put("statisHost", backend.baseUrl());
                entry.put("allocHost", backend.baseUrl());
                list.add(entry);
            }
        }
        return list;
    }

    /** The bubble file: language to (key to text), with its Last-Modified; HEAD gives the header alone. */
    private void sendBubbles(Call call) throws IOException {
        String json;
        long modified;
        synchronized (state) {
            json = new Gson().toJson(state.bubbles);
            modified = state.bubblesModified;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        call.exchange.getResponseHeaders().set("Last-Modified", format.format(new Date(modified)));
        call.send(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** The competitor list (CompetitorItem list, no envelope) with its Last-Modified; HEAD gives the headers alone. */
    private void sendCompetitors(Call call) throws IOException {
        List<Object> list = new ArrayList<>();
        long modified;
        synchronized (state) {
            for (Map.Entry<String, List<String>> entry : competitors.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", entry.getKey());
                item.put("keywords", entry.getValue());
                list.add(item);
            }
            modified = competitorsModified;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        call.exchange.getResponseHeaders().set("Last-Modified", format.format(new Date(modified)));
        call.send(200, "application/json; charset=utf-8", new Gson().toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    /** RemoteH5Object list; each zip is served by this stand-in on the host the app asked. */
    private List<Object> h5List(Call call) {
        String base = call.host().endsWith(BackendStandIn.APP_HOST_SUFFIX) ? "https://" + call.host() : backend.baseUrl();
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : h5Packages.entrySet()) {
            String zip = base + "/h5/" + entry.getKey() + "-" + entry.getValue() + ".zip";
            Map<String, Object> relation = new LinkedHashMap<>();
            relation.put("remoteUrl", "/app/lite/h5/" + entry.getKey() + "/");
            relation.put("localUrl", entry.getKey() + "/");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", entry.getKey());
            item.put("type", 1);
            item.put("version", entry.getValue());
            item.put("isUpUrl", 0);
            item.put("url", zip);
            item.put("bulkingUrl", zip);
            item.put("relations", java.util.Collections.singletonList(relation));
            list.add(item);
        }
        return list;
    }

    /** /h5/name-version.zip: the package's zip, its entries under the package's folder. */
    private void sendH5Zip(Call call) throws IOException {
        String file = call.path.substring("/h5/".length());
        int dash = file.lastIndexOf('-');
        String name = dash < 0 ? "" : file.substring(0, dash);
        Integer version = h5Packages.get(name);
        if (version == null || !file.equals(name + "-" + version + ".zip")) {
            call.send(404, null, null);
            return;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name + "/index.html"));
            zip.write(("<html><body>" + name + " " + version + "</body></html>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        call.send(200, "application/zip", bytes.toByteArray());
    }

    /** CountryInfo list. */
    private List<Object> countries() {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (BackendState.Country country : state.countries) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("countryId", country.countryId);
                entry.put("countryName", country.countryName);
                entry.put("cName", country.countryName);
                entry.put("areaCode", country.areaCode);
                entry.put("telCode", country.telCode);
                entry.put("firstLetter", country.countryName.substring(0, 1));
                entry.put("pinyin", country.countryName.toLowerCase(Locale.ROOT));
                list.add(entry);
            }
        }
        return list;
    }

    /** RegGiftBannerObj. */
    private Map<String, Object> registerGift() {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (state) {
            data.put("cashAmount", state.giftCash.toPlainString());
            data.put("depositAmount", state.giftDeposit.toPlainString());
            data.put("stockAmount", state.giftStock.toPlainString());
            data.put("totalAmount", state.giftCash.add(state.giftDeposit).add(state.giftStock).toPlainString());
        }
        return data;
    }

    private BackendState.Country countryOf(String areaCode) {
        for (BackendState.Country country : state.countries) {
            if (country.areaCode.equalsIgnoreCase(areaCode)) {
                return country;
            }
        }
        return null;
    }
}
