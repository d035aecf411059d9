package com.valvora.MFBOSS.bean;

import java.io.Serializable;

/**
 * An entry of Faculty_bean.getSelf(); no member of it is read anywhere.
 */
public class SelfEntity implements Serializable {
}
