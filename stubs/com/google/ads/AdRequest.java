/*
 * Stand-in for the old AdMob SDK (com.google.ads), an ad service that is not rebuilt here: the banner
 * is an empty view and no ad is requested. Only the members the app calls; see README.md.
 */
package com.google.ads;

/**
 * A request for an ad.
 */
public class AdRequest {
}
