package com.prilevik.tobservice.interfaces;

interface IStringCallback {
    void callback(String result);
}
