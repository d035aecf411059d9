package com.valvora.MFBOSS;

/**
 * Full list of connections, opened from the dashboard menus and the universal search: the people
 * list of FulluserList.
 */
public class FullConnectionsList extends FulluserList {
}
