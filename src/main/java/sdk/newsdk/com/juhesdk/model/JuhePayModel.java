/*
 * Mutable payment request filled by the game; juhexykjsdk.Pay reads roleid, money, goodname and
 * other, sending them as roleid, money, productname and attach.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * A payment request. other carries the game's order number.
 */
public class JuhePayModel {
    /**
     * Sent as attach; the demo test expects ten digits there.
     */
    private String other;
    /**
     * Kept as text and passed on unparsed; the demo test sends 0.01.
     */
    private String money;
    private String goodid;
    private String goodname;
    private String roleid;
    private String rolename;
    private String curcode;

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setCurcode(String curcode) {
        this.curcode = curcode;
    }
}
