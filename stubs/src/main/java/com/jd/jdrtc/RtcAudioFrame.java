package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's Java layer (com.jd.jdrtc, shipped with its native library, not served):
 * only the members the project's RTC code calls. No engine runs here: a call never connects. */
public class RtcAudioFrame {
  public enum Position {
    RECORD(0),
    PLAYBACK(1);

    private final int index;

    Position(int index) {
      this.index = index;
    }

    int getIndex() {
      return index;
    }
  }

  public enum Format {
    PCM16(0);

    private final int index;

    Format(int index) {
      this.index = index;
    }

    int getIndex() {
      return index;
    }
  }

  private Position position;
  private Format format;
  private int sampleRate;
  private int channels;
  private int bytesPerSample;
  private byte[] data;
  private long timeStamp;

  public Position getPosition() {
    return position;
  }

  public void setPosition(Position position) {
    this.position = position;
  }

  public Format getFormat() {
    return format;
  }

  public void setFormat(Format format) {
    this.format = format;
  }

  public int getSampleRate() {
    return sampleRate;
  }

  public void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public int getChannels() {
    return channels;
  }

  public void setChannels(int channels) {
    this.channels = channels;
  }

  public int getBytesPerSample() {
    return bytesPerSample;
  }

  public void setBytesPerSample(int bytesPerSample) {
    this.bytesPerSample = bytesPerSample;
  }

  public byte[] getData() {
    return data;
  }

  public void setData(byte[] data) {
    this.data = data;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public void setTimeStamp(long timeStamp) {
    this.timeStamp = timeStamp;
  }
}
