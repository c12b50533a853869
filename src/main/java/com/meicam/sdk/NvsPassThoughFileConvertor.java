/*
 * Thin Java front for a native convertor: each public method passes the native handle in
 * m_internalObject, with its arguments, to a static native function and returns that function's
 * result unchanged. The handle starts at 0 and is set only through setInternalObject, so calls
 * made before that pass 0 to native code. Progress, finish and error reports reach the app through
 * the ConvertorCallback registered with setConvertorCallback. finalize releases the native object
 * once the convertor is collected.
 */
package com.meicam.sdk;

public class NvsPassThoughFileConvertor
{
    protected long m_internalObject = 0;
    /**
     * Holds a Java reference to the callback given to native code, so the callback stays reachable
     * as long as this convertor is.
     */
    private ConvertorCallback m_convertorCallback;

    public interface ConvertorCallback
    {
        void onConvertorProgress(float progress);
        void onConvertorFinish();
        void onConvertorError(int error);
    }

    public boolean open(String audioTrackFilePath, String videoFilePath, NvsRateControlRegion[] rcRegions, int mixAudioFlag)
    {
        return nativeConvertorOpen(m_internalObject, audioTrackFilePath, videoFilePath, rcRegions, mixAudioFlag);
    }

    public void close()
    {
        nativeConvertorClose(m_internalObject);
    }

    public boolean startConvert()
    {
        return nativeStartConvert(m_internalObject);
    }

    public void stop()
    {
        nativeConvertorStop(m_internalObject);
    }

    public void setConvertorCallback(ConvertorCallback cb)
    {
        m_convertorCallback = cb;
        nativeSetConvertorCallback(m_internalObject, cb);
    }

    protected void setInternalObject(long internalObject)
    {
        m_internalObject = internalObject;
    }

    @Override
    protected void finalize() throws Throwable
    {
        // Zeroing the handle after cleanup stops a second release from reaching native code.
        if(m_internalObject != 0) {
            nativeConvertorCleanup(m_internalObject);
            m_internalObject = 0;
        }
        super.finalize();
    }

    private static native boolean nativeConvertorOpen(long object, String audioTrackFilePath, String videoFilePath, NvsRateControlRegion[] rcRegions, int mixAudioFlag);
    private static native void nativeConvertorClose(long object);
    private static native void nativeConvertorCleanup(long object);
    private static native boolean nativeStartConvert(long object);
    private static native void nativeConvertorStop(long object);
    private static native void nativeSetConvertorCallback(long object, ConvertorCallback cb);
}
