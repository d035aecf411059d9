/*
 * Public string fields with no accessors; each starts null and is read or written directly.
 */
package com.valvora.MFBOSS.bean;

public class ConnectionMsgBean {

	public String added_on;
	public String designation;
	public String id;
	public String fname;
	public String lname;
	public String msg_type;
	public String pushMsg;
	public String receiverId;
	public String senderId;
}
