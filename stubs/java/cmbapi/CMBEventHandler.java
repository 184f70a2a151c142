// Stand-in for the CMB (China Merchants Bank) pay SDK (cmbapi; not served; billing: plain stand-in).
package cmbapi;

public interface CMBEventHandler {
    void onResp(CMBResponse response);
}
