// Stand-in for DSBridge (wendu.dsbridge; not served): how a native method answers a JavaScript call.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers with a value and ends the call. */
    void complete(T retValue);

    /** Ends the call with no value. */
    void complete();

    /** Answers with a value and keeps the call open for more. */
    void setProgressData(T value);
}
