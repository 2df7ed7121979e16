package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

/**
 * Plain field holder; nothing in this class sets, checks or defaults its values.
 */
public class AdConfig {
    public long startTime, endTime, count1, count2, count3;
    public String url, label, text, name, group1Key, group1Value, group2Key, group2Value, group3Key, group3Value, group4Key, group4Value;
}
