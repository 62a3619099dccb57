/*
 * Sends one blocking HTTP GET or POST and returns the whole response body as a string. request
 * picks the method from a prefix on the URL text, and doRequest builds each of its connections
 * through openConnection, so they all share the same timeouts, cache, redirect and cookie
 * settings. Loading the class sets the JVM-wide http.keepAlive property to false, which turns off
 * connection reuse for every HttpURLConnection in the process.
 */
package com.telvovex.lib.common.network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http连接辅助类
 */
public final class HttpUtil {

    static {
        // disable http连接复用
         System.setProperty("http.keepAlive", "false");
    }

    /**
     * The method comes only from the prefix: "GET:" strips 4 characters and "POST:" strips 5
     * before the URL is parsed. Any other text, including a lowercase prefix, returns an empty
     * string without touching the network.
     */
    public static String request(String urlstr, String params, String cookies)
            throws Exception {
        if (urlstr.startsWith("GET:")) {
            return doRequest("GET", urlstr.substring(4), params, cookies);
        }
        if (urlstr.startsWith("POST:")) {
            return doRequest("POST", urlstr.substring(5), params, cookies);
        }
        return "";
    }


    private static String doRequest(String method, String urlStr, String params, String cookies)
            throws Exception {
        InputStream in = null;
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        URL url;
        try {
            // Non-empty params go into the query string for GET and into a text/plain body for
            // POST. Null or empty params send a bare request with an explicit connect().
            if (params != null && !"".equals(params)) {
                if ("GET".equals(method)) {
                    url = new URL(urlStr + "?" + params);
                    connection = openConnection(url, cookies);
                    connection.setRequestMethod(method);
                    connection.setDoInput(true);
                } else if ("POST".equals(method)) {
                    url = new URL(urlStr);
                    connection = openConnection(url, cookies);
                    connection.setRequestMethod(method);
                    connection.setRequestProperty("content-type",
                            "text/plain");
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    PrintWriter out = new PrintWriter(connection.getOutputStream());
                    out.write(params);
                    out.flush();
                }
            } else {
                url = new URL(urlStr);
                connection = openConnection(url, cookies);
                connection.setRequestMethod(method);
                connection.setDoInput(true);
                connection.connect();
            }

            in = connection.getInputStream();

            // getURL gives the final address after any followed redirect. When that address
            // contains "isauth?ticket" past its first character, it is opened again with the same
            // method and cookies, and the body is read from this second connection. The second
            // request sends no params.
            URL resourceUrl = connection.getURL();
            if (resourceUrl.toString().indexOf("isauth?ticket") > 0) {
                HttpURLConnection conn = openConnection(resourceUrl, cookies);
                conn.setRequestMethod(method);
                conn.setDoInput(true);
                conn.connect();
                in = conn.getInputStream();
            }

            // The body is always decoded as UTF-8, whatever charset the server declares. readLine
            // drops line breaks, so a multi-line body comes back joined into one line.
            reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();
        } finally {
            try {
                in.close();
                reader.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Both timeouts are 10000 ms, so a stalled connect or read throws after ten seconds. Cookies
     * are sent as one raw Cookie header only when the string is non-empty.
     */
    private static HttpURLConnection openConnection(URL url, String cookies) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setUseCaches(false);
        connection.setInstanceFollowRedirects(true);
        if (cookies != null && cookies.length() > 0) {
            Object[] ciphers = new Object[]{
                    "NoxHttpClient",
                    "SET:" + cookies
            };
            connection.setRequestProperty("Cookie", cookies);
        }
        return connection;
    }

}
