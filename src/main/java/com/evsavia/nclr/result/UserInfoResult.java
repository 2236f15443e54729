package com.evsavia.nclr.result;

import com.evsavia.nclr.bean.UserInfo;

/**
 * A user profile response.
 */
public class UserInfoResult extends DataResult<UserInfo> {
}
