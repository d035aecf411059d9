/*
 * Holds one contact's name, phone and email for an invite list. The fields start as empty strings,
 * but the only constructor overwrites all three, so passing null for any argument leaves that
 * field null.
 */
package com.valvora.MFBOSS.bean;

public class InviteContactsBean {

    private String Name = "";
    private String Phone = "";
    private String Email = "";


    public InviteContactsBean(String name, String phone, String email) {
        Name = name;
        Phone = phone;
        Email = email;

    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
