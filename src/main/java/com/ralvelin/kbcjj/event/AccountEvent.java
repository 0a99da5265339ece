package com.ralvelin.kbcjj.event;

/** Posted when the login state changes (login, logout, account deleted). */
public class AccountEvent {
}
