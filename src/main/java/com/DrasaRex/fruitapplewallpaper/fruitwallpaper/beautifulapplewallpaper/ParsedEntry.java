/*
 * Parses one comma-separated line into six whole-number ad settings, a lowercased network name and
 * an ad unit id. A line with fewer than eight fields, or any non-numeric number field, yields all
 * zeros and empty strings.
 */
package com.DrasaRex.fruitapplewallpaper.fruitwallpaper.beautifulapplewallpaper;

public class ParsedEntry {

    long maxAttempts, maxVariations, delay, threshold, frequency, limit;
    String network, adUnitId;

    public ParsedEntry(String sourceString) {
        // Spaces are removed from each field, so "3, 2" reads as 3 and 2; fields after the eighth
        // are ignored, and an ad unit id containing a comma is cut at the comma.
        String[] parts = sourceString.split(",");
        if(parts.length>7) {
            if(!isNumeric(parts[0].replace(" ","")) || !isNumeric(parts[1].replace(" ","")) ||
                    !isNumeric(parts[2].replace(" ","")) ||
                    !isNumeric(parts[3].replace(" ","")) || !isNumeric(parts[4].replace(" ","")) ||
                    !isNumeric(parts[5].replace(" ","")))
            {
                maxAttempts = 0;
                maxVariations = 0;
                delay = 0;
                threshold = 0;
                frequency = 0;
                limit = 0;
                network = "";
                adUnitId = "";
            } else {
                maxAttempts = Long.parseLong(parts[0].replace(" ", ""));
                maxVariations = Long.parseLong(parts[1].replace(" ", ""));
                delay = Long.parseLong(parts[2].replace(" ", ""));
                threshold = Long.parseLong(parts[3].replace(" ", ""));
                frequency = Long.parseLong(parts[4].replace(" ", ""));
                // For "3,2,5,1,0,10,AdMob,abc", frequency becomes 1 and network becomes "admob";
                // the clamp keeps shouldShow's remainder nonzero.
                if(frequency<1)frequency = 1;
                limit = Long.parseLong(parts[5].replace(" ", ""));
                network = parts[6].replace(" ", "").toLowerCase();
                adUnitId = parts[7].replace(" ","");
            }
        } else {
            maxAttempts = 0;
            maxVariations = 0;
            delay = 0;
            threshold = 0;
            frequency = 0;
            limit = 0;
            network = "";
            adUnitId = "";
        }
    }

    /**
     * Uses Long.parseLong, so a leading + or - passes, while an empty string, decimals or values
     * outside the long range fail.
     */
    public boolean isNumeric(String incomingText)
    {
        try
        {
            Long.parseLong(incomingText);
        }
        catch( NumberFormatException e)
        {
            return false;
        }
        //only got here if we didn't return false
        return true;
    }
}
