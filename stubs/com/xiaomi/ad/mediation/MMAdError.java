// Stand-in for the ad mediation SDK, an ad service that is not rebuilt: a load or show error.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public final int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = "error " + errorCode;
    }
}
