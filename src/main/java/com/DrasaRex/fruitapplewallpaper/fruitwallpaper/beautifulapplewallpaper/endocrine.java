package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

/**
 * Data holder with public fields and no behaviour.
 */
public class endocrine {
    public jerome forests;
    public long pesticide;
}
