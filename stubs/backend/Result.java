package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One answer of the backend replacement, in the CommonResult shape the app parses:
 * {"code":0,"msg":"...","data":[...]}. code 0 is success, anything else a failure whose msg the
 * app shows. data is always a list (empty on failure).
 */
public class Result {
    public static final int OK = 0;
    public static final int FAIL = 1;

    final int code;
    final String msg;
    final List<Object> data;
    /** When set, the answer is this object alone (not in the CommonResult shape). */
    final transient Object bare;

    private Result(int code, String msg, List<?> data) {
        this.code = code;
        this.msg = msg;
        this.data = new ArrayList<Object>(data);
        this.bare = null;
    }

    private Result(Object bare) {
        this.code = OK;
        this.msg = null;
        this.data = null;
        this.bare = bare;
    }

    /** Success with the given list as data. */
    public static Result ok(String msg, List<?> data) {
        return new Result(OK, msg, data);
    }

    /** Success with the given items as data. */
    public static Result ok(String msg, Object... items) {
        return new Result(OK, msg, Arrays.asList(items));
    }

    /** An answer that is the object itself, for the few calls the app parses without CommonResult. */
    public static Result bare(Object body) {
        return new Result(body);
    }

    /** Failure with a message for the user and an empty data list. */
    public static Result fail(String msg) {
        return new Result(FAIL, msg, new ArrayList<Object>());
    }

    /** Failure with a code of its own (the app checks a few, e.g. 116 "already in the cart"). */
    public static Result fail(int code, String msg) {
        return new Result(code, msg, new ArrayList<Object>());
    }
}
