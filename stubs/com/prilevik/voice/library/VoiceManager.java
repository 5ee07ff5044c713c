/*
 * The Context passed to getInstance goes unused and every caller gets the same instance; with no
 * listener set, each call does nothing, and the only assistant events ever raised are record
 * start, record stop, TTS stop and audio play stop.
 */
package com.prilevik.voice.library;

import android.content.Context;

/**
 * Stand-in for the client of the headset's voice assistant service; no speech is recognised or
 * spoken here. Binding reports to the bind listener at once, and each control call reports the
 * event that it causes to the assistant listener.
 */
public class VoiceManager {
    private static VoiceManager sInstance;
    private OnVoiceAssistantListener mAssistantListener;
    private OnBindServiceListener mBindServiceListener;

    public static synchronized VoiceManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new VoiceManager();
        }
        return sInstance;
    }

    public void setOnVoiceAssistantListener(OnVoiceAssistantListener listener) {
        mAssistantListener = listener;
    }

    public void setOnBindServiceListener(OnBindServiceListener listener) {
        mBindServiceListener = listener;
    }

    public void bindService() {
        if (mBindServiceListener != null)
            mBindServiceListener.onServiceConnected();
    }

    public void unbindService() {
        if (mBindServiceListener != null)
            mBindServiceListener.onServiceDisconnected();
    }

    public void wakeUp() {
        if (mAssistantListener != null)
            mAssistantListener.onRecordStart();
    }

    public void vadEnd() {
        if (mAssistantListener != null)
            mAssistantListener.onRecordStop();
    }

    public void stopTTS() {
        if (mAssistantListener != null)
            mAssistantListener.onTtsStop();
    }

    public void stopAudio() {
        if (mAssistantListener != null)
            mAssistantListener.onAudioPlayStop();
    }

    public interface OnVoiceAssistantListener {
        void onRecordStart();

        void onRecordStop();

        void onVolume(int volume);

        void onStreaming(String streaming, boolean isLast);

        void onRecognizeResult(String result);

        void onAudioPlayStart();

        void onAudioPlayStop();

        void onAudioPlayComplete();

        void onTtsStart();

        void onTtsStop();

        void onError(int error);

        void onOpenApp(String appName, String extra);
    }

    public interface OnBindServiceListener {
        void onServiceConnected();

        void onServiceDisconnected();
    }
}
