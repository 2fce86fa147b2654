// Stand-in for the maker's com.milatec.pay library (billing stand-in, answers unpaid): the callback
// fired after a third-party payment returns.
package com.milatec.pay.listener;

public interface PayStatusCallback {
    void callback();
}
