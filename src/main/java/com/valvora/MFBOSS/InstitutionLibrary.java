package com.valvora.MFBOSS;

/**
 * Institution library, opened from the dashboard menus: the E-Library of the home tile
 * (EbooksVideosFragmentMain).
 */
public class InstitutionLibrary extends EbooksVideosFragmentMain {
}
