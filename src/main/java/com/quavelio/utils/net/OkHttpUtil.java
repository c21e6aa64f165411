/*
 * Static wrappers over the okhttputils request builders. Each method sets the URL and attaches
 * query parameters, form fields, files or a string body, then builds the request and passes it to
 * execute with the caller's StringCallback. Calls share no state apart from the JSON media type
 * constant. Several variants catch exceptions thrown during building, and either discard them or
 * print them.
 */
package com.quavelio.utils.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public class OkHttpUtil {

    private static final String TAG = "OkHttpUtil";
    /**
     * Used only by doPostJson. doPost sends the same string body without setting a media type,
     * which leaves the builder's default.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * get请求
     *
     * @param url      路径
     * @param callback 回调
     */
    public static void doGet(String url, StringCallback callback) {
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(callback);
    }

    /**
     * get请求携带参数
     *
     * @param url      路径
     * @param callback 回调
     */
    public static void doGetParams(String url, String key, String value, StringCallback callback) {
        // Adds a single query parameter. An exception thrown while building or executing is caught
        // and discarded.
        try {
            OkHttpUtils
                    .get()
                    .url(url)
                    .addParams(key, value)
                    .build()
                    .execute(callback);
        } catch (Exception e) {

        }

    }

    /**
     * get请求携带参数
     *
     * @param url      路径
     * @param params   参数
     * @param callback 回调
     */
    public static void doGetMapParams(String url, Map<String, String> params, StringCallback callback) {
        try {
            GetBuilder builder = OkHttpUtils
                    .get()
                    .url(url);

            // A null map sends the request with no query parameters instead of failing.
            if (params != null) {
                Set<String> keys = params.keySet();
                String key;
                String value;
                // Each entry becomes one query parameter, and entries are added in the map's key
                // iteration order.
                for (Iterator<String> iter = keys.iterator(); iter.hasNext(); ) {
                    key = iter.next();
                    value = params.get(key);
                    builder.addParams(key, value);
                }
            }

            builder.build().execute(callback);
        } catch (Exception e) {

        }
    }

    /**
     * post请求  params形式上传数据,json形式传输数据
     *
     * @param url      路劲
     * @param json     json数据
     * @param callback 回调
     */
    public static void doPost(String url, String json, StringCallback callback) {
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .build()
                .execute(callback);
    }

    public static void doPostParams(String url, Map<String, String> params, StringCallback callback) {

        try {
            PostFormBuilder builder = OkHttpUtils
                    .post()
                    .url(url);
            // The whole map is handed to the form builder as its fields.
            builder.params(params).build().execute(callback);
        } catch (Exception e) {

        }
    }

    public static void doPostParamsImg(String url, String path, Map<String, String> params, StringCallback callback) {
        try {
            PostFormBuilder builder = OkHttpUtils
                    .post()
                    .url(url);
            // The file part is sent under the field name file2, with the last path segment as its
            // file name; for example, /a/b/pic.jpg gives pic.jpg.
            builder.params(params)
                    .addFile("file2", new File(path).getName(), new File(path))
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void doPostParamsImgs(String url, Map<String, String> params, Map<String, File> pathList, StringCallback callback) {
        try {
            PostFormBuilder postFormBuilder = OkHttpUtils
                    .post()
                    .url(url);
            // An explicit multipart content-type header is added, and every entry of pathList is
            // attached under the field name files.
            postFormBuilder.params(params)
                    .addHeader("content-type", "multipart/form-data;charset:utf-8")
                    .files("files", pathList)
                    .build()
                    .execute(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void doPostJson(String url, String json, StringCallback callback) {
        // Same as doPost, except that the body is tagged with the JSON media type.
        OkHttpUtils
                .postString()
                .url(url)
                .content(json)
                .mediaType(JSON)
                .build()
                .execute(callback);
    }
}
