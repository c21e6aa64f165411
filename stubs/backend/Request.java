package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One request to the backend replacement as a route sees it: the form/query params, the uploaded
 * files (multipart parts with a file name), and the user they name.
 */
public class Request {

    /** One uploaded file, kept in memory. */
    public static class Upload {
        public final String field;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        public Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String path;
    public final Map<String, String> params;
    public final List<Upload> files;
    public final State state;

    Request(String path, Map<String, String> params, List<Upload> files, State state) {
        this.path = path;
        this.params = params;
        this.files = files;
        this.state = state;
    }

    /** The param's value, null when it was not sent. */
    public String param(String name) {
        return params.get(name);
    }

    /** The param's value trimmed, or def when it was not sent or is blank. */
    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    /** The files sent under one form field (empty when none). */
    public List<Upload> files(String field) {
        List<Upload> list = new ArrayList<Upload>();
        for (Upload u : files) {
            if (u.field.equals(field)) {
                list.add(u);
            }
        }
        return list;
    }

    /** The user named by the userName and userToken params, null when they don't match one. */
    public State.User user() {
        State.User user = state.user(param("userName"));
        String token = param("userToken");
        if (user == null || token == null || !token.equals(user.userToken)) {
            return null;
        }
        return user;
    }
}
