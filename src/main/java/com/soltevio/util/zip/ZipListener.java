package com.soltevio.util.zip;

/** What an unzip reports: its start, its progress (percent), and its end. */
public interface ZipListener {
    void zipStart();

    void zipProgress(int progress);

    void zipSuccess();

    void zipFail();
}
