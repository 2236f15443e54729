package com.evsavia.nclr.im;

import com.evsavia.nclr.result.DataResult;

/**
 * UserSig服务器签名出参
 */
 public class IMSignResultBean extends DataResult<IMSign> {}
