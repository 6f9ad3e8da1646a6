// Stand-in for the AppsFlyer SDK's conversion listener type that init takes; the project passes null, so it has no members.
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
