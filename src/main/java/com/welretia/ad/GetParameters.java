/*
 * Building one starts the WelretiaHttp parameter fetch; the object itself holds no state.
 */
package com.welretia.ad;

import com.welretia.getparameters.WelretiaHttp;

/**
 * 创建时开始在后台获取广告参数
 */
public class GetParameters {

    public GetParameters() {
        WelretiaHttp.getInstance().getParameters();
    }
}
