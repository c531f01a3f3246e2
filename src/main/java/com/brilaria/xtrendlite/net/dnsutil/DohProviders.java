/*
 * Builds OkHttp DnsOverHttps resolvers for public DNS-over-HTTPS services. Each resolver is bound
 * to the OkHttpClient it is given, so its queries go through that client's connection settings.
 * buildAllProviders registers a subset of them under string keys, which DnsResolver2 iterates over
 * and persists.
 */
package com.brilaria.xtrendlite.net.dnsutil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class DohProviders {

    /**
     * InetAddress.getByName on an IP literal only checks its format, with no network lookup. A
     * failure is rethrown unchecked, so a malformed literal makes the building method throw.
     */
    private static InetAddress resolveAddress(String url) {
        try {
            return InetAddress.getByName(url);
        } catch(UnknownHostException e) {
            // 处理异常
            throw new RuntimeException(e);
        }
    }


    DnsOverHttps createDnsOverHttpsNet(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://dns.dnsoverhttps.net/dns-query"))
                .includeIPv6(false)
                .build();
    }

    DnsOverHttps createCleanBrowsing(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://doh.cleanbrowsing.org/doh/family-filter/"))
                .includeIPv6(false)
                .build();
    }

    /**
     * bootstrapDnsHosts gives fixed addresses for the DoH server itself, so reaching it does not
     * depend on resolving its name. includeIPv6(false) asks for IPv4 records only.
     */
    DnsOverHttps createCloudflare(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://cloudflare-dns.com/dns-query"))
                .bootstrapDnsHosts(resolveAddress("1.1.1.1"), resolveAddress("1.0.0.1"))
                .includeIPv6(false)
                .build();
    }


    DnsOverHttps createCloudflareIp(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://1.1.1.1/dns-query"))
                .includeIPv6(false)
                .build();
    }

    /**
     * post(true) sends DNS queries as POST requests instead of GET; otherwise this matches
     * createCloudflare.
     */
    DnsOverHttps createCloudflareStrict(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://cloudflare-dns.com/dns-query"))
                .bootstrapDnsHosts(resolveAddress("1.1.1.1"), resolveAddress("1.0.0.1"))
                .includeIPv6(false)
                .post(true)
                .build();
    }

    DnsOverHttps createCryptoSx(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://doh.crypto.sx/dns-query"))
                .includeIPv6(false)
                .build();
    }

    /**
     * Sets neither bootstrap hosts nor includeIPv6, so the server name is reached without fixed
     * addresses and the builder's IPv6 default applies.
     */
    public DnsOverHttps createDohPub(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://doh.pub/dns-query"))
                .build();
    }

    /**
     * Keeps the builder's IPv6 default, unlike the Cloudflare resolvers, which turn IPv6 off.
     */
    DnsOverHttps createGoogle(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://dns.google/dns-query"))
                .bootstrapDnsHosts(resolveAddress("8.8.4.4"), resolveAddress("8.8.8.8"))
                .build();
    }

    DnsOverHttps createGoogleStrict(OkHttpClient client) {
        return new DnsOverHttps.Builder()
                .client(client)
                .url(HttpUrl.get("https://dns.google/dns-query"))
                .bootstrapDnsHosts(resolveAddress("8.8.4.4"), resolveAddress("8.8.8.8"))
                .post(true)
                .build();
    }



    /**
     * 构建全部 DoH provider
     */
    public  LinkedHashMap<String,DnsOverHttps> buildAllProviders(OkHttpClient client) {
        // LinkedHashMap keeps insertion order, so google is always tried before Cloudflare-host.
        // The keys are what DnsResolver2 persists, so renaming one leaves a stored choice
        // unmatched and getLastPublicServer returns null for it.
        LinkedHashMap<String,DnsOverHttps> maps = new LinkedHashMap<>();
        maps.put("google", createGoogle(client));
        maps.put("Cloudflare-host", createCloudflare(client));
        return maps;
    }


}
