package com.valvora.MFBOSS.bean;

/**
 * One question of an aptitude test; final_status is "ans" or "not_ans".
 */
public class AptitudeBean {

	private String final_status = "";

	public String getFinal_status() {
		return final_status;
	}
}
