package com.evsavia.nclr.im;

import com.evsavia.nclr.utils.EnvironmentUtils;

/**
 * 腾讯IM云识别码
 */
public class TencentConfig {

    /**
     * 应用标识 (应用唯一标识号，在 IM 控制台创建应用时获得的一个数字)
     */
    public static int APP_ID;


    static {

        // APP_ID is assigned once, when this class is first loaded.
        EnvironmentUtils.GeneralParameters.isTestMode();

        /**
         * 腾讯IM云 ID
         */
        APP_ID = 0;

    }
}
