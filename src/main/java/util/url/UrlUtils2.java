/*
 * Static helpers for URL query strings. buildQueryString encodes a map into "k=v&..." form.
 * parseQueryParams reads the query of a URL into a key-sorted TreeMap, and stripQuery removes it.
 * appendParams adds encoded pairs to a URL. mergeParams chains parseQueryParams, stripQuery and
 * appendParams, so existing and new parameters are rebuilt into one sorted query.
 */
package util.url;

import app.prefs.LogUtil2;

import com.brilaria.xtrendlite.tools.NumberUtils;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 网络请求地址相关工具类
 *
 */
public class UrlUtils2 {

    /**
     * Public and not final, so any caller can change the tag.
     */
    public static String LOG_TAG = "a";

    /**
     * 生成Get请求字符串
     *
     * */
    public static StringBuffer buildQueryString(Map<String,String> params){
        StringBuffer param=new StringBuffer();
        try {
            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
            while(iterator.hasNext()){
                Entry<String, String> element = iterator.next();
                String value = element.getValue();
                // A null value becomes empty, so {a=null} yields "a=". Keys are appended
                // unencoded, and only values go through UTF-8 encoding.
                if(value==null){
                    value="";
                }
                param.append(element.getKey()).append("=").append(URLEncoder.encode(value,"UTF-8")).append("&");
            }
            // Removes the trailing '&'. For an empty map, deleting at index -1 throws; the catch
            // swallows it and an empty buffer is returned.
            param.deleteCharAt(param.length()-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is logged at error level whenever LogUtil2 is enabled.
        LogUtil2.logError(LOG_TAG,"param="+param.toString());
        return param;
    }

    /**
     * URl地址对象化
     *
     * @param url 请求地址
     * @return 请求地址对象
     * */
    public static String[] splitHostAndPath(String url){
        // 去除参数部分
        if (url.contains("?")) {
            // Keeps only the text before the first '?'. When nothing follows the '?', split
            // returns one element and the '?' stays in the URL.
            String[] result = url.split("\\?");
            if (result.length>1) {
                url = result[0];
            }
        }
        // replace removes every occurrence of the scheme text, not just a leading one.
        if (url.contains("http://")) {
            url = url.replace("http://", "");
        }
        if (url.contains("https://")) {
            url = url.replace("https://", "");
        }
        // 截取host、key
        String host = "";
        String key = url;
        if (url.contains("/")) {
            int c = url.indexOf("/");
            host = url.substring(0, c);
            key = url.substring(c);
        }
        String[] hostArr = new String[]{
                host,
                key
        };
        return hostArr;
    }

    /**
     * 获取不带请求参数的地址串
     *
     * @param htmlUrl 带请求参数的地址串
     * @return 不带请求参数的地址串
     * */
    public static String stripQuery(String htmlUrl) {
        // 去除参数部分
        if (htmlUrl.contains("?")) {
            String[] result = htmlUrl.split("\\?");
            if (result.length>1) {
                htmlUrl = result[0];
            }
        }
        return htmlUrl;
    }

    /**
     * 解析参数串为请求参数对象
     *
     * @param htmlUrl 请求地址
     * @return 对应的参数
     * */
    public static Map<String,String> parseQueryParams(String htmlUrl){
        // TreeMap keeps keys sorted, and a repeated name keeps its last value.
        Map<String,String> paramMap=new TreeMap<String,String>();
        // 去除参数部分
        if (htmlUrl.contains("?")) {
            String[] result = htmlUrl.split("\\?");
            if (result.length>1) {
                htmlUrl = result[1];
                String[] paramArr = htmlUrl.split("&");
                for (int i = 0; i < paramArr.length; i++) {
                    // The limit of 2 lets values contain '=': "t=a=b" gives name "t" and value
                    // "a=b".
                    String[] paramPairArr = paramArr[i].trim()
                            .split("=", 2);
                    String name = "";
                    String value = "";
                    if (paramPairArr.length>0) {
                        name = paramPairArr[0].trim();
                    }
                    if (paramPairArr.length>1) {
                        value = paramPairArr[1].trim();
                    }
                    value = NumberUtils.decodeValue(value, "");
                    // Pairs with a blank name, such as "=x" or an empty segment from "&&", are
                    // dropped.
                    if (name.trim().length()>0 ) {
                        paramMap.put(name,value);
                    }
                }
            }
        }
        return paramMap;
    }

    /**
     * 追加url后面的参数值
     *
     * @param url URL地址
     * @param paraMap 参数map
     * @return 追加后的url
     */
    public static String appendParams(String url, Map<String, String> paraMap) {
        // If the URL already has a '?', every pair is prefixed with '&'. Otherwise the first pair
        // gets '?' and later ones '&'.
        StringBuffer buf=new StringBuffer(url);
        if(paraMap!=null && !paraMap.isEmpty()){
            int i=0;
            for(Entry<String,String> et:paraMap.entrySet()){
                String key=et.getKey().toString();
                String value="";
                try {
                    // A null value throws here; the catch leaves value as "", producing "key=".
                    value=et.getValue().toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(url.contains("?")){
                    buf.append("&");
                }else{
                    if(i==0){
                        buf.append("?");
                    }else{
                        buf.append("&");
                    }
                }
                try{
                    // Values are URL-encoded before they are appended.
                    value=URLEncoder.encode(value, "utf-8");
                }catch(Exception e){
                    e.printStackTrace();
                }
                buf.append(key+"="+value);
                i++;
            }
        }
        return buf.toString();
    }

    /**
     * 追加到原有请求地址参数串后
     */
    public static String mergeParams(String htmlUrl, Map<String, String> paraMap){
        try {
            // New entries override existing ones with the same name, and the merged query comes
            // out sorted by key. Existing values are decoded by parseQueryParams and re-encoded by
            // appendParams.
            Map<String, String> existMap = UrlUtils2.parseQueryParams(htmlUrl);
            String baseUrl = UrlUtils2.stripQuery(htmlUrl);
            existMap.putAll(paraMap);
            htmlUrl = UrlUtils2.appendParams(baseUrl, existMap);
        } catch (Exception e) {
            e.printStackTrace();;
            // If paraMap is null, putAll throws and this fallback returns htmlUrl unchanged,
            // because appendParams ignores a null map.
            htmlUrl = UrlUtils2.appendParams(htmlUrl, paraMap);
        }
        return htmlUrl;
    }

    /**
     * 获取请求地址中的文件名
     *
     * */
    public static String lastPathSegment(String href) {
        // Returns the whole string when there is no '/' (lastIndexOf gives -1, plus 1 is 0). Any
        // query string stays attached.
        return href.substring(href.lastIndexOf("/")+1);
    }

}
