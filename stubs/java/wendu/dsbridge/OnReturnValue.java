// Stand-in for DSBridge (wendu.dsbridge; not served): the value a JavaScript handler returns.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
