// Stand-in for the Facebook Audience Network ad type, whose SDK no registry here serves.
package com.facebook.ads;

public interface Ad {
}
