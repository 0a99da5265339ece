package com.ralvelin.lj.event;

/** Stand-in for the maker's client library: posted when the server refuses the login token. */
public class TokenEvent {
}
