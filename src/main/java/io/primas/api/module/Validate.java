/*
 * Holds three strings, challenge, validate and seccode, in fields prefixed geetest_, while the
 * getters and setters drop that prefix. Nothing here checks or transforms the values.
 */
package io.primas.api.module;

public class Validate {

    private String geetest_challenge;
    private String geetest_validate;
    private String geetest_seccode;

    public String getChallenge() {
        return geetest_challenge;
    }

    public void setChallenge(String challenge) {
        this.geetest_challenge = challenge;
    }

    public String getValidate() {
        return geetest_validate;
    }

    public void setValidate(String validate) {
        this.geetest_validate = validate;
    }

    public String getSeccode() {
        return geetest_seccode;
    }

    public void setSeccode(String seccode) {
        this.geetest_seccode = seccode;
    }
}
