/*
 * Plain holder of five public long fields and twelve public String fields, with no methods.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

public class AdConfig {
    public long hugo, sutej, sarah, flexible, gotta;
    public String zipper, brendan, lars, periodical, concepts11, concepts12, concepts21, concepts22, concepts31, concepts32, concepts41, concepts42;
}
