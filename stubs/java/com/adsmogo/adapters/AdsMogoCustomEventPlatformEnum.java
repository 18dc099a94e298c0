// Stand-in for the AdsMogo ad SDK's custom platform list (an ad service, not rebuilt here): the
// stand-in knows no custom platform.
package com.adsmogo.adapters;

public enum AdsMogoCustomEventPlatformEnum {
}
