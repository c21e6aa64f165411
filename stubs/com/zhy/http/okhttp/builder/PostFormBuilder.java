// Stand-in for the com.zhy okhttputils library (not served): a POST of form params, sent as a
// url-encoded form, or as a multipart form as soon as a file is added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();
    private final List<FilePart> files = new ArrayList<>();

    /**
     * Replaces the params with a copy of the map; null means none.
     */
    public PostFormBuilder params(Map<String, String> params) {
        this.params.clear();
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public PostFormBuilder addParams(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * One file part: form field name, file name sent, the file.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FilePart(name, filename, file));
        return this;
    }

    /**
     * One part per entry under the same field name; the entry's key is the file name sent.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                this.files.add(new FilePart(key, entry.getKey(), entry.getValue()));
            }
        }
        return this;
    }

    @Override
    public RequestCall build() {
        checkUrl();
        RequestBody body;
        // A null key or value sends nothing for that entry.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    multipart.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FilePart part : files) {
                RequestBody fileBody = RequestBody.create(guessMediaType(part.filename), part.file);
                multipart.addFormDataPart(part.name, part.filename, fileBody);
            }
            body = multipart.build();
        }
        return new RequestCall(requestBuilder.url(url).post(body).build());
    }

    private static MediaType guessMediaType(String filename) {
        String type = filename == null ? null : URLConnection.getFileNameMap().getContentTypeFor(filename);
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }

    private static class FilePart {
        final String name;
        final String filename;
        final File file;

        FilePart(String name, String filename, File file) {
            this.name = name;
            this.filename = filename;
            this.file = file;
        }
    }
}
