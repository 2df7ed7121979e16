/*
 * Plain holder with a public AdConfig field and a long field.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

public class VersionedConfig {
    public AdConfig forests;
    public long pesticide;
}
