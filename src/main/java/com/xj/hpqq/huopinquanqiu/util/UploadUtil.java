/*
 * Sends one file to a URL as a multipart/form-data POST with a single part named "file", then
 * blocks until the whole response body is read and returns it as a UTF-8 string. uploadFile first
 * passes the URL through redirect, which can point it at another server named by a system
 * property. It then writes the part headers, the file bytes and the closing boundary, and reads
 * either the normal stream or the error stream.
 */
package com.xj.hpqq.huopinquanqiu.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 图片上传：同步的 multipart/form-data POST，需在子线程调用
 */
public class UploadUtil {

    private static final String LINE_END = "\r\n";

    //返回服务器的响应内容
    public static String uploadFile(File file, String requestUrl) throws IOException {
        // The boundary is a random UUID, so it is all ASCII; the writeBytes calls below need that,
        // because they write only the low byte of each char.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = (HttpURLConnection) new URL(redirect(requestUrl)).openConnection();
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        out.writeBytes("--" + boundary + LINE_END);
        // This header line is the only one that can hold non-ASCII text (the file name), so it is
        // encoded as UTF-8 instead of going through writeBytes.
        out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END)
                .getBytes("UTF-8"));
        out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
        byte[] buffer = new byte[8192];
        int len;
        try {
            InputStream fileIn = new FileInputStream(file);
            try {
                while ((len = fileIn.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                fileIn.close();
            }
            out.writeBytes(LINE_END + "--" + boundary + "--" + LINE_END);
            out.close();
        } catch (IOException e) {
            // If writing the body or reading the file fails, the connection is closed before the
            // exception is passed on.
            conn.disconnect();
            throw e;
        }

        // A status of 400 or above is not thrown. The server's error body is returned like a
        // normal reply, and an empty string is returned when there is no error stream.
        InputStream in = conn.getResponseCode() >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
        }
        conn.disconnect();
        return body.toString("UTF-8");
    }

    //与 DaVinci 相同：设置了 davinci.server 时，scheme://host/path?query 发往 <server>/host/path?query
    private static String redirect(String requestUrl) {
        String server = System.getProperty("davinci.server");
        if (server == null || server.isEmpty()) {
            return requestUrl;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + "/" + requestUrl.substring(requestUrl.indexOf("://") + 3);
    }
}
