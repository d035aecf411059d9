package com.valvora.MFBOSS;

/**
 * Messages, opened from the dashboard menus and the institution page: the messages home of the
 * message tile (MessageFragmentMain).
 */
public class MessageActivity extends MessageFragmentMain {
}
