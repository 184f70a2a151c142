/*
 * Part of the API stand-in (see ApiServer): a request the server refuses, replied with its code and
 * message in the NetResult envelope (flag false).
 */
package apiserver;

public class Refusal extends RuntimeException {
    final String code;
    final Object data;

    public Refusal(String code, String msg) {
        this(code, msg, null);
    }

    public Refusal(String code, String msg, Object data) {
        super(msg);
        this.code = code;
        this.data = data;
    }
}
