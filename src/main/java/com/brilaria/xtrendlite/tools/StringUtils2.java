/*
 * Collects null-tolerant string helpers together with the app's device id and advertising id. The
 * ids live in static volatile fields backed by one SharedPreferences file. init loads both from
 * storage, getDeviceId(Context) derives and stores the device id once, and readAdvertisingId fills
 * the advertising id from Play services off the main thread. The JSON builders read these ids. The
 * remaining static methods are stateless checks, conversions, digests and TextView colouring; many
 * are thin aliases that delegate to a single implementation, so their results always agree.
 */
package com.brilaria.xtrendlite.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Null-safe string checks and conversions, text formatting and highlighting, digests, and the
 * app's device id (kept in SharedPreferences once it is worked out).
 */
public final class StringUtils2 {

    /**
     * The preference file and keys are shared by init, getDeviceId, getIdfa and readAdvertisingId;
     * changing them leaves ids stored under the old names unread.
     */
    private static final String PREFS = "string_utils_device";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_IDFA = "idfa";

    /** At least 8 characters with a letter and a digit, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$");
    /**
     * Accepts an optional sign, digits with an optional fraction or a bare fraction, and an
     * optional exponent: "-12", "3.", ".5" and "1.2e-3" match, while "1,000" and "e5" do not.
     */
    private static final Pattern NUMBER = Pattern.compile("^[-+]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][-+]?\\d+)?$");
    /**
     * Only the digit layout is checked: one or two hour digits, two minute digits and optional
     * seconds. The values are not range-checked, so "99:99" matches too.
     */
    private static final Pattern TIME = Pattern.compile("^\\d{1,2}:\\d{2}(:\\d{2})?$");

    /**
     * The application context kept by init or by the first getDeviceId(Context); the no-argument
     * getDeviceId relies on it.
     */
    private static Context appContext;
    /**
     * In-memory copies of the stored ids; null and "" both mean the id is not known yet.
     */
    private static volatile String deviceId;
    private static volatile String idfa;

    private StringUtils2() {
    }

    // ---------------------------------------------------------------- setup and device id

    /** Keeps the application context and loads the stored device id. */
    public static void init(Context context) {
        // Keeping the application context avoids holding an Activity in a static field; a null
        // context throws here.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences sp = prefs(appContext);
        deviceId = sp.getString(KEY_DEVICE_ID, "");
        idfa = sp.getString(KEY_IDFA, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The device id worked out so far, "" before the first one. */
    public static String getCachedDeviceId() {
        // Never derives an id, so before init or getDeviceId(Context) this returns "".
        return nullToEmpty(deviceId);
    }

    public static String getDeviceIdStr() {
        return getCachedDeviceId();
    }

    /** The device id, worked out from the context given to {@link #init} when none is stored. */
    public static String getDeviceId() {
        // Without init and with no id yet, there is no context to derive from, and the result is
        // "".
        if (isEmpty(deviceId) && appContext != null) {
            return getDeviceId(appContext);
        }
        return nullToEmpty(deviceId);
    }

    /** Works out and stores the device id: ANDROID_ID, else a random UUID, kept for later runs. */
    public static synchronized String getDeviceId(Context context) {
        // The method is synchronized, so two first callers cannot each derive and store a
        // different random id.
        if (isNotEmpty(deviceId)) {
            return deviceId;
        }
        if (context == null) {
            return "";
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext == null) {
            appContext = app;
        }
        SharedPreferences sp = prefs(app);
        // A stored id wins over a fresh one, which keeps the id the same across runs of the app.
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (isEmpty(id)) {
            String androidId = null;
            try {
                androidId = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception ignored) {
                // no secure settings: fall back to a random id
            }
            // An empty ANDROID_ID, or one equal to this listed constant, is replaced by a random
            // UUID with its dashes removed (32 hex characters). Otherwise the ANDROID_ID is hashed
            // with md5, also 32 hex characters, so both forms have the same shape.
            if (isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
                id = UUID.randomUUID().toString().replace("-", "");
            } else {
                id = md5(androidId);
            }
            // apply() writes asynchronously; later calls read the in-memory field set next.
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
        return id;
    }

    public static String getDeviceIdFromContext(Context context) {
        return getDeviceId(context);
    }

    /** Works out the device id off the main thread, then runs the callback on the main thread. */
    public static void requestDeviceId(Context context, Runnable callback) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Both lookups run on a new thread; the callback is posted to the main looper afterwards
        // whether or not either id was found.
        new Thread(() -> {
            getDeviceId(app);
            if (isEmpty(idfa)) {
                readAdvertisingId(app);
            }
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback);
            }
        }, "device-id").start();
    }

    /** The advertising id, "" until it has been read once (it is read off the main thread). */
    public static String getIdfa(Context context) {
        // Storage is checked first. If the id is still empty, a main-thread caller starts a
        // background read and gets "" now, while a background caller reads synchronously and gets
        // the id on return.
        if (isEmpty(idfa) && context != null) {
            SharedPreferences sp = prefs(context);
            idfa = sp.getString(KEY_IDFA, "");
            if (isEmpty(idfa)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    new Thread(() -> readAdvertisingId(app), "advertising-id").start();
                } else {
                    readAdvertisingId(context);
                }
            }
        }
        return nullToEmpty(idfa);
    }

    private static void readAdvertisingId(Context context) {
        try {
            com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info =
                    com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
            // The id is kept only when limit-ad-tracking is off and the id is non-empty; otherwise
            // idfa keeps its old value.
            if (info != null && !info.isLimitAdTrackingEnabled() && isNotEmpty(info.getId())) {
                idfa = info.getId();
                prefs(context).edit().putString(KEY_IDFA, idfa).apply();
            }
        } catch (Throwable ignored) {
            // no Play services: stays ""
        }
    }

    /** Model, maker and system of this device as a JSON text. */
    public static String getDeviceInformation(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("brand", nullToEmpty(Build.BRAND));
            json.put("manufacturer", nullToEmpty(Build.MANUFACTURER));
            json.put("model", nullToEmpty(Build.MODEL));
            json.put("osVersion", nullToEmpty(Build.VERSION.RELEASE));
            json.put("sdkInt", Build.VERSION.SDK_INT);
            json.put("platform", "android");
            // With a context, building this JSON may also derive and store the device id.
            if (context != null) {
                json.put("deviceId", getDeviceId(context));
            }
        } catch (Exception ignored) {
            // JSONObject.put only throws for non-finite numbers
        }
        return json.toString();
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceInformation(context);
    }

    /** Push details for the chat service: the push token, platform and device id as JSON. */
    public static String getPushInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "android");
            json.put("pushType", "fcm");
            // A null token is sent as "".
            json.put("pushToken", nullToEmpty(com.brilaria.xtrendlite.push.AppFirebaseMessagingService.getToken2()));
            // Uses the no-argument getDeviceId, so the device id is "" unless init or
            // getDeviceId(Context) has run.
            json.put("deviceId", getDeviceId());
            json.put("model", nullToEmpty(Build.MODEL));
        } catch (Exception ignored) {
            // JSONObject.put only throws for non-finite numbers
        }
        return json.toString();
    }

    // ---------------------------------------------------------------- emptiness

    public static boolean isEmpty(@Nullable CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyOrNull(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyStr(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyString(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isEmptyText(@Nullable CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotNullOrEmpty(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isNotEmptyString(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean hasValue(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean hasContent(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isValid(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isInvestValid(@Nullable CharSequence s) {
        return !isEmpty(s);
    }

    /** Whether the value is "-" (the placeholder shown for no value) or empty. */
    public static boolean isNullOrDash(@Nullable CharSequence s) {
        // "-" and "" give true; "--" and " -" give false.
        return isEmpty(s) || "-".contentEquals(s);
    }

    /**
     * Null, "" and whitespace-only text such as "  " all count as blank, whereas isEmpty returns
     * false for "  ".
     */
    public static boolean isBlank(@Nullable CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(@Nullable CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isNullOrBlank(@Nullable CharSequence s) {
        return isBlank(s);
    }

    public static boolean isBlankText(@Nullable CharSequence s) {
        return isBlank(s);
    }

    public static boolean hasText(@Nullable CharSequence s) {
        return !isBlank(s);
    }

    public static boolean isAccountTypeSupported(@Nullable CharSequence s) {
        return !isBlank(s);
    }

    // ---------------------------------------------------------------- null to text

    @NonNull
    public static String nullToEmpty(@Nullable CharSequence s) {
        // Returns toString() of the sequence, so a styled Spannable comes back as plain text.
        return s == null ? "" : s.toString();
    }

    @NonNull
    public static String fill(@Nullable Object s) {
        // Accepts any object, e.g. fill(12) gives "12".
        return s == null ? "" : s.toString();
    }

    @NonNull
    public static String emptyIfNull(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String orEmpty(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String safeString(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String toSafeString(@Nullable Object s) {
        return fill(s);
    }

    @NonNull
    public static String toStringSafe(@Nullable Object s) {
        return fill(s);
    }

    @NonNull
    public static String normalize(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String format(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String formatText(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String toDisplayText(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String ensureText(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String clean(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String toParamValue(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String formatUrl(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String resolveUrl(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String toLoadPath(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    @NonNull
    public static String formatPath(@Nullable CharSequence s) {
        return nullToEmpty(s);
    }

    /** Trimmed text, "" for null. */
    @NonNull
    public static String safeTrim(@Nullable CharSequence s) {
        // String.trim removes leading and trailing characters up to the space character, e.g. "  a
        // b " gives "a b".
        return s == null ? "" : s.toString().trim();
    }

    /** The trimmed text of an e-mail field. */
    @NonNull
    public static String getEmailText(@Nullable TextView view) {
        return view == null ? "" : safeTrim(view.getText());
    }

    // ---------------------------------------------------------------- numbers in text

    /** A number typed with grouping separators or spaces ("1,000.50") as plain digits ("1000.50"). */
    @NonNull
    public static String normalizeNumber(@Nullable CharSequence s) {
        if (s == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Keeps digits, ".", signs and exponent letters and drops everything else, so
            // "1,000.50" gives "1000.50" and a comma decimal such as "1,5" gives "15".
            // Character.isDigit also accepts non-ASCII digits.
            if (Character.isDigit(c) || c == '.' || c == '-' || c == '+' || c == 'e' || c == 'E') {
                out.append(c);
            }
        }
        return out.toString();
    }

    @NonNull
    public static String cleanNumber(@Nullable CharSequence s) {
        return normalizeNumber(s);
    }

    @NonNull
    public static String parseNumber(@Nullable CharSequence s) {
        return normalizeNumber(s);
    }

    /** The text when it is a whole number, else "0". */
    @NonNull
    public static String numberOrZero(@Nullable CharSequence s) {
        String t = safeTrim(s);
        if (t.isEmpty()) {
            return "0";
        }
        try {
            // BigDecimal accepts "12", "12.0" and "1e3" (1000). intValueExact throws for a
            // fraction like "12.5" or for a value beyond int range, and either case becomes "0".
            return String.valueOf(new BigDecimal(t).intValueExact());
        } catch (NumberFormatException | ArithmeticException e) {
            return "0";
        }
    }

    public static boolean isValidNumber(@Nullable CharSequence s) {
        // The text is trimmed before matching, so " 42 " passes.
        return s != null && NUMBER.matcher(s.toString().trim()).matches();
    }

    public static boolean isNumeric(@Nullable CharSequence s) {
        return isValidNumber(s);
    }

    /** Whether the text is a clock time such as "08:30" or "08:30:15". */
    public static boolean hasTime(@Nullable CharSequence s) {
        return s != null && TIME.matcher(s.toString().trim()).matches();
    }

    /** The amount as it is sent and parsed on: "0" when there is none. */
    @NonNull
    public static String formatAmount(@Nullable CharSequence amount) {
        // Blank covers null and whitespace-only text: "  " gives "0", and " 12.5 " gives "12.5".
        return isBlank(amount) ? "0" : amount.toString().trim();
    }

    @NonNull
    public static String formatValue(@Nullable CharSequence amount) {
        return formatAmount(amount);
    }

    /** An amount with its currency: the symbol in front when there is one, else the code behind. */
    @NonNull
    public static String formatAmount(@Nullable String symbol, @Nullable String amount, @Nullable String currency) {
        String value = nullToEmpty(amount);
        // The symbol takes priority and the currency code is then dropped: ("$", "10", "USD")
        // gives "$10", (null, "10", "USD") gives "10 USD", and with neither the result is "10".
        if (isNotEmpty(symbol)) {
            return symbol + value;
        }
        if (isNotEmpty(currency)) {
            return value + " " + currency;
        }
        return value;
    }

    @NonNull
    public static String formatCurrency(@Nullable String symbol, @Nullable String amount, @Nullable String currency) {
        return formatAmount(symbol, amount, currency);
    }

    /** The symbol in front of the amount. */
    @NonNull
    public static String formatWithSymbol(@Nullable String symbol, @Nullable String amount) {
        return nullToEmpty(symbol) + nullToEmpty(amount);
    }

    @NonNull
    public static String withSymbol(@Nullable String symbol, @Nullable String amount) {
        return formatWithSymbol(symbol, amount);
    }

    /** The string resource filled with the arguments. */
    @NonNull
    public static String formatString(Context context, int resId, Object... args) {
        // The args fill the resource's format placeholders; a null context throws.
        return context.getString(resId, args);
    }

    @NonNull
    public static String format(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    @NonNull
    public static String formatStringRes(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    @NonNull
    public static String formatFloatingAmount(Context context, int resId, Object... args) {
        return formatString(context, resId, args);
    }

    /** A card number shown with only its last four digits: "**** 1234". */
    @NonNull
    public static String formatCardNumber(@Nullable String cardNumber) {
        // Spaces are removed before counting, so "1234 5678 9012 3456" gives "**** 3456"; four or
        // fewer characters, such as "123", come back unmasked.
        String t = safeTrim(cardNumber).replace(" ", "");
        if (t.length() <= 4) {
            return t;
        }
        return "**** " + t.substring(t.length() - 4);
    }

    // ---------------------------------------------------------------- replacing and checking

    @NonNull
    public static String replaceAll(@Nullable String text, @Nullable String target, @Nullable String replacement) {
        if (text == null) {
            return "";
        }
        // String.replace with an empty target would insert the replacement between every
        // character, so an empty target returns the text unchanged. Matching is literal, not a
        // regular expression.
        if (isEmpty(target)) {
            return text;
        }
        return text.replace(target, nullToEmpty(replacement));
    }

    @NonNull
    public static String replace(@Nullable String text, @Nullable String target, @Nullable String replacement) {
        return replaceAll(text, target, replacement);
    }

    public static boolean startsWith(@Nullable String text, @Nullable String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    public static boolean isValidPassword(@Nullable CharSequence password) {
        // PASSWORD needs 8 to 20 non-space characters with at least one ASCII letter and one
        // digit: "abc12345" passes, and "abcdefgh" fails.
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isEmail(@Nullable CharSequence email) {
        // Surrounding spaces are trimmed before the platform e-mail pattern is applied.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    public static boolean isValidEmail(@Nullable CharSequence email) {
        return isEmail(email);
    }

    public static boolean isValidUrl(@Nullable CharSequence url) {
        return url != null && Patterns.WEB_URL.matcher(url.toString().trim()).matches();
    }

    /** A nickname is 1 to 20 characters of letters, digits, spaces, "_", "-" or "."; tells the user otherwise. */
    public static boolean checkNickName(Activity activity, @Nullable String nickname) {
        String name = safeTrim(nickname);
        // Length is counted after trimming; Character.isLetterOrDigit also admits non-Latin
        // letters and digits.
        boolean ok = !name.isEmpty() && name.length() <= 20;
        for (int i = 0; ok && i < name.length(); i++) {
            char c = name.charAt(i);
            ok = Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.';
        }
        // The toast is skipped when the activity is finishing, but the result is returned either
        // way.
        if (!ok && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, name.isEmpty() ? "Please enter a nickname" : "Use 1-20 letters or digits", Toast.LENGTH_SHORT).show();
        }
        return ok;
    }

    /** The last path segment of a URL, without its query. */
    @NonNull
    public static String getFileName(@Nullable String url) {
        String t = nullToEmpty(url);
        // The query and then the fragment are cut before the last "/" is found, so
        // "/img/a.png?v=2" gives "a.png"; a path ending in "/" gives "".
        int q = t.indexOf('?');
        if (q >= 0) {
            t = t.substring(0, q);
        }
        int h = t.indexOf('#');
        if (h >= 0) {
            t = t.substring(0, h);
        }
        int slash = t.lastIndexOf('/');
        return slash >= 0 ? t.substring(slash + 1) : t;
    }

    /** Reads a whole stream as UTF-8 text and closes it. */
    @NonNull
    public static String readStream(@Nullable InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        // try-with-resources closes the reader, and with it the given stream; read errors
        // propagate as IOException.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) != -1) {
                out.append(buf, 0, n);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- digests and encoding

    /** Lower-case hex MD5 of the UTF-8 text, "" for null. */
    @NonNull
    public static String md5(@Nullable String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so negative bytes also print as
                // two hex digits, giving 32 characters for the 16-byte digest.
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    @NonNull
    public static String encode(@Nullable String text) {
        return md5(text);
    }

    @NonNull
    public static String encryptString(@Nullable String text) {
        return md5(text);
    }

    /** Base64 (no wrap) of the UTF-8 text, "" for null. */
    @NonNull
    public static String encrypt(@Nullable String text) {
        if (text == null) {
            return "";
        }
        // NO_WRAP keeps the output on one line, and Base64 decoding returns the original text.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @NonNull
    public static String encryptId(@Nullable String id) {
        return encrypt(id);
    }

    // ---------------------------------------------------------------- coloured text

    /** Shows the text in one colour with the first occurrence of the highlight in another. */
    public static void setHighlightText(@Nullable TextView view, @Nullable String text, int color,
                                        @Nullable String highlight, int highlightColor) {
        // The single highlight is wrapped in one-element arrays.
        setTextWithColors(view, text, color, new String[]{highlight}, new int[]{highlightColor});
    }

    /** Shows the text in one colour with each given part (first occurrence) in its own colour. */
    public static void setTextWithColors(@Nullable TextView view, @Nullable String text, int color,
                                         @Nullable String[] parts, @Nullable int[] colors) {
        if (view == null) {
            return;
        }
        String t = nullToEmpty(text);
        SpannableString span = new SpannableString(t);
        // The base colour spans the whole text, and each part's span is added on top of it.
        span.setSpan(new ForegroundColorSpan(color), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (parts != null && colors != null) {
            // Stops at the shorter of the two arrays, so extra parts or colours are ignored. Only
            // the first occurrence of each part is coloured, and parts that are not found are
            // skipped.
            for (int i = 0; i < parts.length && i < colors.length; i++) {
                String part = parts[i];
                if (isEmpty(part)) {
                    continue;
                }
                int start = t.indexOf(part);
                if (start >= 0) {
                    span.setSpan(new ForegroundColorSpan(colors[i]), start, start + part.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(span);
    }

    /** Shows the text in one colour with the link part in another colour that reacts to taps. */
    public static void setClickableText(@Nullable TextView view, @Nullable String text, int color,
                                        @Nullable String link, int linkColor, @Nullable ClickableSpan onClick) {
        if (view == null) {
            return;
        }
        String t = nullToEmpty(text);
        SpannableString span = new SpannableString(t);
        span.setSpan(new ForegroundColorSpan(color), 0, t.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // If the link is empty, null or absent from the text, the whole text stays in the base
        // colour with no click handling.
        int start = isEmpty(link) ? -1 : t.indexOf(link);
        if (start >= 0) {
            int end = start + link.length();
            if (onClick != null) {
                span.setSpan(onClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            span.setSpan(new ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A ClickableSpan receives taps only through a link movement method, and the
            // transparent highlight hides the pressed-state background.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setHighlightColor(android.graphics.Color.TRANSPARENT);
        }
        view.setText(span);
    }
}
