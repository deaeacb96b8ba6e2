/*
 * Plain mutable holder for one role's data, all strings, filled by the game through setters and
 * read by juhexykjsdk.roleMap, which maps sid to serverId, sname to serverName, roleid to roleId,
 * rolename to roleName, level to roleLevel and roleData to ext.
 */
package sdk.newsdk.com.juhesdk.model;

/**
 * A role as the game reports it on creation and on level-up. Only the fields with getters reach
 * the channel.
 */
public class JuheCreatRoleModel {
    private String sid;
    private String sname;
    private String roleid;
    private String rolename;
    /**
     * Kept as text; the level-up test sees roleLevel=2 in the channel log.
     */
    private String level;
    private String professional;
    private String conversion;
    private String fighting;
    private String experience;
    /**
     * Sent under the ext key, the one field whose key is not a form of its own name.
     */
    private String roleData;
    private String coins;
    private String sex;
    private String createTime;

    public String getSid() {
        return sid;
    }

    /**
     * No setter checks its value, so a null stays null and goes into the map as a null value.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public void setConversion(String conversion) {
        this.conversion = conversion;
    }

    public void setFighting(String fighting) {
        this.fighting = fighting;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getRoleData() {
        return roleData;
    }

    public void setRoleData(String roleData) {
        this.roleData = roleData;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
