/*
 * Plain data holder with one private field and a getter per property. Some fields also have
 * setters, so a screen can edit a parsed profile before showing it or sending it back. It has no
 * logic of its own: a field that is never set stays null, or 0 for the numbers.
 */
package com.evsavia.nclr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A user profile: the logged-in user (cached by Cache) and the rows of user lists. The JSON field
 * names are the property names below. Flags (isMember, isCompany, isPersonal, isTechnology,
 * isAuth, isConcern, hasBindWechat) and sex are ints; domain, mainDemand and serviceCity are
 * comma-separated lists of names, domainIds / mainDemandIds the matching ids.
 */
public class UserInfo implements Serializable {

    /**
     * Used as the user's key in other calls; nothing here checks it for null or empty.
     */
    private String userId;
    private String nickname;
    private String avatar;
    private String phone;
    private String realName;
    /**
     * Stored as a raw int; any mapping to a displayed sex belongs to the callers.
     */
    private int sex;
    private String signature;
    /**
     * Has no setter, so after construction only the parsed data fills it. The same holds for
     * level, officialLabel, companyName, isCompany, isPersonal, isTechnology and isAuth.
     */
    private String inviteCode;
    /**
     * A long, unlike the int flags; it defaults to 0 when the data leaves it out.
     */
    private long level;
    private String city;
    private String serviceCity;
    private String domain;
    /**
     * Matches domain by position. The two setters are independent, so a caller that edits one must
     * also update the other.
     */
    private List<String> domainIds;
    private String mainDemand;
    /**
     * Matches mainDemand the same way, and the same caution applies: update both or neither.
     */
    private List<String> mainDemandIds;
    private String keyword;
    private String personLabel;
    private String officialLabel;
    private String job;
    private String introduce;
    private String product;
    private String company;
    private String companyName;
    private String image;
    private String note;
    /**
     * Of the flags, only isMember, isConcern and hasBindWechat have setters. The others keep the
     * values they were parsed with.
     */
    private int isMember;
    private int isCompany;
    private int isPersonal;
    private int isTechnology;
    private int isAuth;
    private int isConcern;
    private int hasBindWechat;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * A read-only value, like inviteCode.
     */
    public long getLevel() {
        return level;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getServiceCity() {
        return serviceCity;
    }

    public void setServiceCity(String serviceCity) {
        this.serviceCity = serviceCity;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through the result change this
     * profile, including a cached one.
     */
    public List<String> getDomainIds() {
        return domainIds;
    }

    /**
     * Keeps a reference to the caller's list without copying it; the same holds for
     * setMainDemandIds.
     */
    public void setDomainIds(List<String> domainIds) {
        this.domainIds = domainIds;
    }

    public String getMainDemand() {
        return mainDemand;
    }

    public void setMainDemand(String mainDemand) {
        this.mainDemand = mainDemand;
    }

    public List<String> getMainDemandIds() {
        return mainDemandIds;
    }

    public void setMainDemandIds(List<String> mainDemandIds) {
        this.mainDemandIds = mainDemandIds;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPersonLabel() {
        return personLabel;
    }

    public void setPersonLabel(String personLabel) {
        this.personLabel = personLabel;
    }

    public String getOfficialLabel() {
        return officialLabel;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getIsMember() {
        return isMember;
    }

    /**
     * Lets a cached profile be marked as a member without reloading it from the server.
     */
    public void setIsMember(int isMember) {
        this.isMember = isMember;
    }

    public int getIsCompany() {
        return isCompany;
    }

    public int getIsPersonal() {
        return isPersonal;
    }

    public int getIsTechnology() {
        return isTechnology;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public int getIsConcern() {
        return isConcern;
    }

    /**
     * Lets a follow action update a row in place.
     */
    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public int getHasBindWechat() {
        return hasBindWechat;
    }

    public void setHasBindWechat(int hasBindWechat) {
        this.hasBindWechat = hasBindWechat;
    }
}
