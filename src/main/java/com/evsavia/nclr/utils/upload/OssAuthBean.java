/*
 * Holds the temporary credentials and the target of an OSS upload as plain serializable string
 * fields with getters and setters. Nothing here checks that a value was set, so any getter may
 * return null.
 */
package com.evsavia.nclr.utils.upload;

import java.io.Serializable;

/**
 * STS credentials for an Aliyun OSS upload, the data of POST util/oss/auth. Field names are the
 * JSON keys.
 */
public class OssAuthBean implements Serializable {

    private String access_key_id;
    private String access_key_secret;
    /**
     * The security token goes with the key id and secret; STS credentials are only accepted as all
     * three together.
     */
    private String security_token;
    private String oss_endpoint;
    private String oss_bucket;

    public String getAccess_key_id() {
        return access_key_id;
    }

    public void setAccess_key_id(String access_key_id) {
        this.access_key_id = access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public void setAccess_key_secret(String access_key_secret) {
        this.access_key_secret = access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public void setSecurity_token(String security_token) {
        this.security_token = security_token;
    }

    /**
     * For example "https://oss-cn-hangzhou.aliyuncs.com".
     */
    public String getOss_endpoint() {
        return oss_endpoint;
    }

    public void setOss_endpoint(String oss_endpoint) {
        this.oss_endpoint = oss_endpoint;
    }

    public String getOss_bucket() {
        return oss_bucket;
    }

    public void setOss_bucket(String oss_bucket) {
        this.oss_bucket = oss_bucket;
    }
}
