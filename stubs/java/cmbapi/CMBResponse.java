// Stand-in for the CMB (China Merchants Bank) pay SDK (cmbapi; not served; billing: plain stand-in).
package cmbapi;

public class CMBResponse {
    /** 0 means paid. */
    public int respCode;
    public String respMsg;

    public CMBResponse() {
    }

    public CMBResponse(int respCode, String respMsg) {
        this.respCode = respCode;
        this.respMsg = respMsg;
    }
}
