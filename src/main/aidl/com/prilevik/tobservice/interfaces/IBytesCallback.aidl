package com.prilevik.tobservice.interfaces;

interface IBytesCallback {
    void callback(in byte[] bytes);
}
