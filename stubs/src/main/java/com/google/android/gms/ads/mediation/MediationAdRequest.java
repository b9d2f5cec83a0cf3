// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a mediation request's targeting.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
