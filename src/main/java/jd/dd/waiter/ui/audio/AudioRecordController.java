/*
 * Records microphone audio as 8000 Hz mono 16-bit PCM, encodes it frame by frame with Speex, and
 * writes it to a cache file with a header written at its start. The work runs as one task on a
 * single-thread executor, and the loop keeps going while the volatile flag stays true.
 * startRecordAudio starts a new task or, when one is running, clears the flag to end it;
 * stopRecordAudio and releaseResource also clear it. The listener is called from the executor
 * thread with start, finish and error events. getInst creates the shared instance lazily, and
 * releaseResource releases the recorder and codec and drops that instance.
 */
package jd.dd.waiter.ui.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import jd.dd.utils.FileUtils;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class AudioRecordController {

    private final String TAG = "TAG-AUDIO";
    private Speex speex = null;
    /**
     * Volatile, so the worker loop sees a cleared flag on its next pass, even though
     * startRecordAudio and stopRecordAudio write it without holding the lock.
     */
    private volatile boolean isAudioRecordThreadRuning = false;
    private AudioRecord audioRecord = null;
    private int recordMinBufferSize = 0;
    private final int SAMPLE_RATE_8000 = 8000;

    /**
     * Holds the last submitted task; a new one is submitted only when there is none yet or it has
     * finished.
     */
    private Future<?> feature;
    private ExecutorService executor;
    private static AudioRecordController inst;

    public AudioRecordController(){
        executor = DDThreadFactory.newSingleThreadExecutor();

        // speex is always null at this point, so each construction creates and initialises its own
        // codec.
        if(speex == null){
            speex = new Speex();
            speex.init();
        }

        //录音初始化
        recordMinBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE_8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        if(audioRecord == null){
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE_8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, recordMinBufferSize);
        }

    }

    public static synchronized AudioRecordController getInst(){
        if (inst == null) {
            inst = new AudioRecordController();
        }
        return inst;
    }

    /**
     * Unlike getInst this never creates an instance, so it returns null before the first getInst
     * call and after releaseResource.
     */
    public static AudioRecordController inst(){
        return inst;
    }

    //获取录音线程状态
    public synchronized boolean getFlag(){
        return isAudioRecordThreadRuning;
    }

    //更改录音状态
    public synchronized void setAudioRecordThreadFlag(boolean isAudioRecordThreadRuning){
        this.isAudioRecordThreadRuning = isAudioRecordThreadRuning;
    }

    public void startRecordAudio(){
        LogUtils.d(TAG, "startRecordAudio() -->");

        //防止多个RecordAudioRunnable同时启动
        if(isAudioRecordThreadRuning){
            isAudioRecordThreadRuning = false;
        }else{

            // If the flag is already false but the previous task is still finishing its last frame
            // or the header, this call does nothing.
            if(feature == null || feature.isDone()){
                isAudioRecordThreadRuning = true;
                feature = executor.submit(new RecordAudioRunnable());
            }

        }

    }

    public void stopRecordAudio(){
        LogUtils.d(TAG, "stopRecordAudio() -->");
        isAudioRecordThreadRuning = false;
    }

    public void releaseResource(){
        LogUtils.d(TAG, "releaseResource() -->");
        isAudioRecordThreadRuning = false;

        if(audioRecord != null){
            // Stop and release run only on an initialised recorder, and any IllegalStateException
            // is ignored so the codec still gets closed.
            if(audioRecord.getState() == AudioRecord.STATE_INITIALIZED){
                try {
                    audioRecord.stop();
                    audioRecord.release();
                } catch (IllegalStateException e) {
                }
            }
        }

        if(speex != null){
            try {
                speex.close();
            } catch (Exception e) {
            }
        }
        // Dropping the shared instance makes the next getInst build a new controller with a new
        // recorder and codec.
        inst = null;
    }

    public class RecordAudioRunnable implements Runnable {
        @Override
        public void run() {
            // The flag is set before the task is submitted, so a stop request that arrives before
            // this task runs is kept.

            if(onAudioRecordListener != null){
                onAudioRecordListener.OnStart();
            }

            // Declared outside the try so the finish step can report them: after an early failure,
            // fileName may still be null and recordSize stays 0.
            RandomAccessFile raf = null;
            String fileName = null;
            int recordSize = 0;
            byte[] dataHeadInfo = null;
            int totalSize = 0;
            Speex.SpeexHeader speexHeader = null;

            try {
                audioRecord.startRecording();
                fileName = FileUtils.creatAudioCachePath();
                raf = new RandomAccessFile(new File(fileName), "rw");

                short[] encodeFrameAudio = null;
                byte[] encodedData = null;
                int encodedSize = 0;

                // Skips the header's length so encoded frames are written after it; the header is
                // written into this gap once the loop ends.
                raf.seek(Speex.SpeexHeader.getSize());

                encodeFrameAudio = new short[speex.getEncodeFrameSize()];
                encodedData = new byte[speex.getEncodeFrameSize()];

                while (isAudioRecordThreadRuning) {

                    // The frame buffer is zero-filled, then filled from audioRecord.read before
                    // encoding.
                    Arrays.fill(encodeFrameAudio, (short)0);
                    audioRecord.read(encodeFrameAudio, 0, encodeFrameAudio.length);
                    // Only the encodedSize bytes returned are written, and totalSize adds them up,
                    // so three frames of 20 bytes give 60.
                    encodedSize = speex.encode(encodeFrameAudio, encodeFrameAudio.length, encodedData);
                    if(raf != null){
                        totalSize += encodedSize;
                        raf.write(encodedData, 0, encodedSize);
                    }
                }

                LogUtils.i(TAG, String.valueOf(totalSize));
                // The buffer is twice the header size, but only the first getSize bytes are
                // written to the file.
                dataHeadInfo = new byte[Speex.SpeexHeader.getSize() * 2];
                speex.creatSpeexHeader(8000, 16, totalSize, dataHeadInfo);
                speexHeader = Speex.SpeexHeader.copySpeexHeader(dataHeadInfo);
                // The header's reserved2 field is what OnFinish reports as the recording size.
                recordSize = speexHeader.reserved2;
                raf.seek(0);
                if(raf != null){
                    raf.write(dataHeadInfo, 0, Speex.SpeexHeader.getSize());
                }

            } catch (Exception e) {
                e.printStackTrace();
                // After OnError the code goes on to stop the recorder and close the file, so the
                // listener can get OnError followed by OnFinish.
                if(onAudioRecordListener != null){
                    LogUtils.e(TAG, e);
                    onAudioRecordListener.OnError(e);
                }
            }

            // Stopping has its own try so a recorder in the wrong state cannot keep the file from
            // being closed or OnFinish from being called.
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(TAG, e);
            }
            try{
                if(raf != null){
                    raf.close();
                }
                LogUtils.d(TAG, fileName);
                if(onAudioRecordListener != null){
                    onAudioRecordListener.OnFinish(fileName, recordSize);
                }
            } catch (IOException e) {
                e.printStackTrace();
                LogUtils.e(TAG, e);
                if(onAudioRecordListener != null){
                    onAudioRecordListener.OnError(e);
                }
            }
        }
    }

    //设置录音监听器
    public void setAudioRecordControllerThreadListener(OnAudioRecordControllerListener listener){
        this.onAudioRecordListener = listener;
    }
    /**
     * Called on the executor thread, not on the caller's thread.
     */
    private OnAudioRecordControllerListener onAudioRecordListener = null;
    public interface OnAudioRecordControllerListener{
        void OnStart();
        void OnFinish(String fileName, int reservedFlag2);
        void OnError(Exception e);
    }

    private Speex.SpeexHeader makeSpeexFileHeader(Speex speex, int totalSize, byte[] dataHeadInfo){
        Speex.SpeexHeader speexHeader = null;
        if(totalSize != 0){
            dataHeadInfo = new byte[Speex.SpeexHeader.getSize() * 2];
            speex.creatSpeexHeader(8000, 16, totalSize, dataHeadInfo);
            speexHeader = Speex.SpeexHeader.copySpeexHeader(dataHeadInfo);
        }
        return speexHeader;
    }

}
