package com.milatec.frame.config;

/**
 * Marker for the app's user bean kept by WeApplication.
 */
public interface IUser {
}
