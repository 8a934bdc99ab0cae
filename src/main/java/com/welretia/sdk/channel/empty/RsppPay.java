/*
 * Payment plugin that declares only "pay" as supported, while its constructor and pay do nothing.
 * A pay call therefore returns without starting a payment or reporting any result.
 */
package com.welretia.sdk.channel.empty;

import android.app.Activity;

import com.welretia.sdk.IPay;
import com.welretia.sdk.PayParams;

public class RsppPay implements IPay {
    private static final String[] supportedMethods = new String[]{"pay"};

    public RsppPay(Activity context) {

    }

    /**
     * Exact, case-sensitive match against supportedMethods. A null name returns false, because
     * String.equals(null) is false.
     */
    @Override
    public boolean isSupportMethod(String methodName) {
        for (String name : supportedMethods) {
            if (name.equals(methodName))
                return true;
        }
        return false;
    }

    @Override
    public void pay(final PayParams params) {

    }
}
