package com.prilevik.tobservice.interfaces;

interface IWDJsonCallback {
    void callback(String json);
}
