package com.valvora.MFBOSS.bean;

/**
 * A choice of the search screens' type filter; the code only declares lists of it.
 */
public class TypeClickCheckBoxDO {
}
