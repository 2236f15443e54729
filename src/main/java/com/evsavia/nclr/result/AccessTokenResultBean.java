package com.evsavia.nclr.result;

import com.evsavia.nclr.bean.AccessToken;

/**
 * Register / token-login response carrying the user id and token.
 */
public class AccessTokenResultBean extends DataResult<AccessToken> {
}
